package com.zenbevio.ox;

import android.content.Context;

public class ExitHelper {
    public static void register(Context context) {
    }
}
