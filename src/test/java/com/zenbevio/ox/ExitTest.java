/*
 * Checks that HRMActivity requests a process exit with status 0 when destroyed after finish(), but
 * not when recreated. started() installs a SecurityManager that allows every permission check yet
 * refuses each exit, recording its status, so the exit throws instead of ending the test JVM;
 * restore() reinstates the previous manager.
 */
package com.zenbevio.ox;

import static org.junit.Assert.assertEquals;

import com.oblatra.humanresourcemachine.HRMActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** A security manager refuses the exit and records its status. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    private final List<Integer> exits = new ArrayList<>();
    private final SecurityManager previous = System.getSecurityManager();

    private ActivityController<HRMActivity> started() {
        System.setSecurityManager(new SecurityManager() {
            // Left empty so that installing this manager and Robolectric's own work are not
            // refused by the default permission checks.
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exits.add(status);
                throw new SecurityException("exit " + status);
            }
        });
        return Robolectric.buildActivity(HRMActivity.class).setup();
    }

    @After
    public void restore() {
        System.setSecurityManager(previous);
    }

    @Test
    public void finishingAndDestroyingExits() {
        ActivityController<HRMActivity> controller = started();
        controller.get().finish();
        try {
            // The refused exit surfaces here as a SecurityException, caught so the recorded status
            // can be checked.
            controller.pause().stop().destroy();
        } catch (SecurityException refused) {
        }
        assertEquals(List.of(0), exits);
    }

    @Test
    public void configurationChangeDoesNotExit() {
        started().recreate();
        assertEquals(List.of(), exits);
    }
}
