/*
 * A final holder of nine public static int constants; as compile-time constants, their values are
 * copied into any class that reads them when that class is compiled.
 */
package androidx.collection.ZvrT.hixkecfntzdfihgxfiefxnh;

public final class Constants {

  public static final int VALUE_1 = 1091269258;

  public static final int VALUE_2 = -338408958;

  public static final int VALUE_3 = 539101174;

  public static final int VALUE_4 = 1477999198;

  public static final int VALUE_5 = -386709101;

  public static final int VALUE_6 = 664780910;

  public static final int VALUE_7 = -1589763749;

  public static final int VALUE_8 = -2088810965;

  public static final int VALUE_9 = 1468493485;
}
