/*
 * Feeds accelerometer readings to the activity started in start() and checks which rotations it
 * reports through onNativeDeviceRotate. turn() converts an angle into the gravity of an upright
 * device rotated by that angle, sends it to every registered listener, and returns the lines
 * printed in response. The tests pin an angle to 0, 90, 180 or 270, each bucket including its
 * upper edge, and expect a report only when the bucket differs from the last one reported.
 */
package com.oblatra.humanresourcemachine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Turns the device through the accelerometer that the started activity listens to. */
@RunWith(RobolectricTestRunner.class)
public class OrientationTest {
    @Rule
    public final EngineLines engine = new EngineLines();
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private SensorManager sensors;

    @Before
    public void start() {
        sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        // Registered before the activity is set up, so the sensor exists when the activity starts.
        shadowOf(sensors).addSensor(accelerometer);
        Robolectric.buildActivity(HRMActivity.class).setup();
        engine.told();
    }

    /** Gravity of a device held upright and turned by angle degrees; null lays it flat. */
    private String turn(Integer angle) {
        double radians = angle == null ? 0 : Math.toRadians(angle);
        // For angle a, x = -sin(a)·9.81 and y = cos(a)·9.81; at 90 that is about (-9.81, 0, 0).
        // Flat puts all gravity on z.
        float[] gravity = angle == null ? new float[]{0, 0, 9.81f}
                : new float[]{(float) (-Math.sin(radians) * 9.81), (float) (Math.cos(radians) * 9.81), 0};
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(gravity).build());
        return engine.told();
    }

    @Test
    public void firstAngleIsReportedThenOnlyChangesOfBucket() {
        // Nothing was reported after start(), so 100 is reported as 90; 80 falls in the same
        // bucket and prints nothing.
        assertEquals("engine onNativeDeviceRotate 90", turn(100));
        assertEquals("", turn(80));
        assertEquals("engine onNativeDeviceRotate 180", turn(170));
        assertEquals("", turn(190));
    }

    @Test
    public void bucketEdgesAndUnknownSnap() {
        // 45 still maps to 0 and 46 to 90, so the edges 135, 225 and 315 stay in the lower bucket
        // too.
        assertEquals("engine onNativeDeviceRotate 0", turn(45));
        assertEquals("engine onNativeDeviceRotate 90", turn(46));
        assertEquals("", turn(135));
        assertEquals("engine onNativeDeviceRotate 180", turn(136));
        assertEquals("", turn(225));
        assertEquals("engine onNativeDeviceRotate 270", turn(226));
        assertEquals("", turn(315));
        assertEquals("engine onNativeDeviceRotate 0", turn(316));
        assertEquals("engine onNativeDeviceRotate 90", turn(90));
        // Flat gravity gives no angle, and the expected report is 0.
        assertEquals("engine onNativeDeviceRotate 0", turn(null));
    }
}
