/*
 * Receives device orientation angles, rounds each to one of four right angles and tells the engine
 * of each change; it keeps a final reference to the HRMActivity it serves.
 */
package com.oblatra.humanresourcemachine;

import android.content.Context;
import android.view.OrientationEventListener;

class OrientationListener extends OrientationEventListener {

    final HRMActivity activity;

    OrientationListener(HRMActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    // Snaps an orientation angle to the nearest multiple of 90 degrees
    private int normalizeOrientation(int orientation) {
        // The 0 bucket wraps past 360, so 316 to 359 and 0 to 45 both give 0; for example, 130
        // gives 90 and 226 gives 270. ORIENTATION_UNKNOWN (-1) also lands here and gives 0.
        if (orientation > 315 || orientation <= 45) {
            return 0;
        }

        if (orientation <= 135) {
            return 90;
        }

        if (orientation <= 225) {
            return 180;
        }

        return 270;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        int normalized = normalizeOrientation(orientation);
        if (normalized != activity.curOrientation) {
            activity.curOrientation = normalized;
            activity.onNativeDeviceRotate(normalized);
        }
    }
}
