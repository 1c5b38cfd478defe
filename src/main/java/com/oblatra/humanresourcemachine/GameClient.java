/*
 * Wraps the Google Play Games sign-in helper for one Android activity and forwards sign-in
 * success, failure, cancellation and sign-out to a GameClientListener. Each outcome then runs any
 * pending follow-up action. Opening achievements while signed out stores a retry and starts
 * sign-in instead. init must be called before any sign-in event, because the listener field starts
 * as null.
 */
package com.oblatra.humanresourcemachine;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;

public class GameClient extends GameHelper implements IGameClient {

    /**
     * 11 is the GAMES, PLUS and SNAPSHOT flags combined (1 | 2 | 8).
     */
    public static final int CLIENT_ALL = 11;
    public static final int CLIENT_GAMES = 1;
    public static final int CLIENT_NONE = 0;
    public static final int CLIENT_PLUS = 2;
    public static final int CLIENT_SNAPSHOT = 8;

    private final int REQUEST_ACHIEVEMENTS = 1111;
    private final Activity mActivity;
    private GameClientListener listener = null;
    private Runnable signInCompletion = null;

    public GameClient(Activity activity, int clientsToUse) {
        super(activity, clientsToUse);
        mActivity = activity;
    }

    @Override
    public void init(final GameClientListener gcl) {
        listener = gcl;
        GameHelperListener gamehelperListener = new GameHelper.GameHelperListener() {
            @Override
            public void onSignInFailed() {
                // A failure with no recorded error is reported as a cancellation.
                if(hasSignInError())
                    listener.onSignInFailed();
                else
                    listener.onSignInCanceled();

                // Runs after the listener call so a pending retry sees the finished sign-in state.
                triggerCompletion();
            }

            @Override
            public void onSignInSucceeded() {
                listener.onSignInSucceeded();
                triggerCompletion();
            }
        };

        super.setup(gamehelperListener);
    }

    public void onStart() {
        super.onStart(mActivity);
    }

    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    public void onActivityResult(int request, int response, Intent data) {
        // Signing out from within the achievements screen reports result code 10001
        if(request == REQUEST_ACHIEVEMENTS && response == 10001) {
            disconnect();
            listener.onSignedOut();
            triggerCompletion();
        }
        // Every result still reaches the helper, including the sign-out case above.
        super.onActivityResult(request, response, data);
    }

    public void startAchievmentsActivity() {
        if(!isSignedIn()) {
            // Retry once sign-in has finished
            signInCompletion = new Runnable() {
                @Override
                public void run() {
                    // The completion also fires after a failed or cancelled sign-in, so this check
                    // stops a failure from starting another sign-in.
                    if(isSignedIn())
                        startAchievmentsActivity();
                }
            };

            beginUserInitiatedSignIn();
            return;
        }

        mActivity.startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), REQUEST_ACHIEVEMENTS);
    }

    public void unlockAchievement(String id) {
        Games.Achievements.unlock(getApiClient(), id);
    }

    public void userInitiatedLogin() {
        beginUserInitiatedSignIn();
    }

    public void userInitiatedLogout() {
        signOut();
    }

    public String getSignInErrorString() {
        return super.getSignInError().toString();
    }

    private void triggerCompletion() {
        if(signInCompletion != null) {
            // The field is cleared before running, so the action runs at most once and can safely
            // store a new one if it calls back in.
            Runnable r = signInCompletion;
            signInCompletion = null;
            r.run();
        }
    }
}
