/*
 * Exercises the IGameClient that GameClientFactory returns for a started activity, recording each
 * listener callback in heard so their order can be asserted. Screens the client opens are only
 * recorded by Robolectric, and answer() feeds a chosen result code back through the client's
 * onActivityResult under the same request code.
 */
package com.oblatra.humanresourcemachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** Drives the client that the engine gets from GameClientFactory, answering the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class GameClientTest {
    /**
     * Callback names in the order received; each test asserts the whole sequence.
     */
    private final List<String> heard = new ArrayList<>();
    private HRMActivity activity;
    private IGameClient client;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(HRMActivity.class).setup().get();
        client = GameClientFactory.create(activity);
        client.init(new IGameClient.GameClientListener() {
            public void onSignInSucceeded() { heard.add("succeeded"); }
            public void onSignedOut() { heard.add("signed out"); }
            public void onSignInFailed() { heard.add("failed"); }
            public void onSignInCanceled() { heard.add("canceled"); }
        });
    }

    /** Answers the screen opened last with result and returns the intent it was opened with. */
    private Intent answer(int result) {
        // Consumes the recorded start, so a later call returns null unless the client opened
        // another screen.
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        client.onActivityResult(opened.requestCode, result, null);
        return opened.intent;
    }

    @Test
    public void signInIsCanceledFailsWithAnErrorOrSucceeds() {
        client.userInitiatedLogin();
        // A canceled sign-in is heard as canceled; any other non-OK result, here 10002, as failed,
        // leaving an error string that names the code.
        answer(Activity.RESULT_CANCELED);
        client.userInitiatedLogin();
        answer(10002);
        assertTrue(client.getSignInErrorString().contains("10002"));
        client.userInitiatedLogin();
        answer(Activity.RESULT_OK);
        assertEquals(List.of("canceled", "failed", "succeeded"), heard);
        assertTrue(client.isSignedIn());
    }

    @Test
    public void achievementsWhileSignedOutOpenOnlyAfterSignIn() {
        // While signed out the client opens the sign-in screen first; canceling it opens nothing
        // more.
        client.startAchievmentsActivity();
        answer(Activity.RESULT_CANCELED);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        client.startAchievmentsActivity();
        // Only after a successful sign-in does the achievements screen follow, under request code
        // 1111.
        answer(Activity.RESULT_OK);
        assertEquals(1111, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void unlockShowsOnTheAchievementsScreenWhoseSignOutEndsTheSession() {
        client.userInitiatedLogin();
        answer(Activity.RESULT_OK);
        String id = activity.getString(R.string.ALL_LEVELS_COMPLETE);
        // The unlock happens while signed in, so the achievements screen's intent lists it.
        client.unlockAchievement(id);
        client.startAchievmentsActivity();
        // Answering the achievements screen with 10001 signs the player out, which the listener
        // hears as signed out.
        assertTrue(answer(10001).getStringArrayListExtra("unlocked").contains(id));
        assertEquals(List.of("succeeded", "signed out"), heard);
        assertFalse(client.isSignedIn());
    }
}
