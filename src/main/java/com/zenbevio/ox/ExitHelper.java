/*
 * Ends the process when one given activity is finally closed. register checks that the context is
 * an activity, then adds lifecycle callbacks to that activity's application. Of these callbacks
 * only onActivityDestroyed acts: it runs ExitTask when that same activity is destroyed because it
 * is finishing, not because it is being recreated.
 */
package com.zenbevio.ox;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class ExitHelper {
    public static void register(Context context) {
        // Contexts that are not activities return here without registering anything.
        if (!(context instanceof Activity)) {
            return;
        }
        final Activity activity = (Activity) context;
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity destroyed) {
                // A rotation destroys the activity with isChangingConfigurations true, so the
                // process survives it.
                if (destroyed == activity && destroyed.isFinishing() && !destroyed.isChangingConfigurations()) {
                    new ExitTask().run();
                }
            }

            @Override
            public void onActivityCreated(Activity created, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity started) {
            }

            @Override
            public void onActivityResumed(Activity resumed) {
            }

            @Override
            public void onActivityPaused(Activity paused) {
            }

            @Override
            public void onActivityStopped(Activity stopped) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity saved, Bundle outState) {
            }
        });
    }
}
