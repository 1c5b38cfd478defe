/*
 * Checks the launch arguments and native libraries HRMActivity hands to SDL: a large screen passes
 * /large, a normal one passes nothing, and the libraries load as SDL2 then main.
 */
package com.oblatra.humanresourcemachine;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class HRMActivityTest {
    @Test
    @Config(qualifiers = "large")
    public void startsWithLargeArgumentAndManifestLibraries() {
        HRMActivity activity = Robolectric.buildActivity(HRMActivity.class).setup().get();
        assertArrayEquals(new String[]{"/large"}, activity.getArguments());
        assertArrayEquals(new String[]{"SDL2", "main"}, activity.getLibraries());
    }

    @Test
    public void startsWithNoArgumentsOnNormalScreen() {
        // With no qualifier set, the default configuration gives an empty argument array.
        assertArrayEquals(new String[0], Robolectric.buildActivity(HRMActivity.class).setup().get().getArguments());
    }
}
