/*
 * Contract between an activity and a game sign-in client: the activity forwards its lifecycle
 * callbacks and results to the client, and the client reports sign-in outcomes through the
 * listener given to init.
 */
package com.oblatra.humanresourcemachine;

import android.content.Intent;

public interface IGameClient
{

    /**
     * Receives one callback for each sign-in or sign-out outcome.
     */
    public interface GameClientListener {
        void onSignInSucceeded();
        void onSignedOut();
        void onSignInFailed();
        void onSignInCanceled();
    }

    public void onStop();
    public void onRestart();
    public void onPause();
    public void onResume();
    public void onStart();
    public void onDestroy();
    public void onNewIntent(Intent intent);
    /**
     * Takes the request and result codes that the activity itself received.
     */
    public void onActivityResult(int request, int response, Intent data);

    public void setConnectOnStart(boolean value);
    public String getSignInErrorString();

    public void init(GameClientListener listener);

    public boolean isSignedIn();

    public void userInitiatedLogin();
    public void userInitiatedLogout();

    public void startAchievmentsActivity();
    public void unlockAchievement(String googleId);
}
