package com.oblatra.humanresourcemachine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts HRMActivity as Android does; -Dscreen=large gives it a large screen. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        RuntimeEnvironment.setQualifiers(System.getProperty("screen", "normal"));
        Robolectric.buildActivity(HRMActivity.class).setup();
    }
}
