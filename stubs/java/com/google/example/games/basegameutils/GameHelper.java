/*
 * Stand-in for the Play Games sign-in helper (BaseGameUtils, served by no registry), with only the
 * members GameClient uses. A sign-in opens a sign-in screen for a result; the result that comes
 * back through onActivityResult signs the player in, cancels, or records a sign-in error.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;

import java.util.LinkedHashSet;
import java.util.Set;

public class GameHelper {

    public static final int RC_SIGN_IN = 9001;
    public static final String ACTION_SIGN_IN = "com.google.android.gms.games.SIGN_IN";

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    /** The player's session that Games calls go through; it holds the achievements unlocked. */
    public static class ApiClient {
        boolean connected;
        public final Set<String> unlocked = new LinkedHashSet<>();

        public boolean isConnected() {
            return connected;
        }
    }

    /** Why the last sign-in failed. */
    public static class SignInFailureReason {
        final int activityResultCode;

        SignInFailureReason(int activityResultCode) {
            this.activityResultCode = activityResultCode;
        }

        @Override
        public String toString() {
            return "Sign-in failed with activity result " + activityResultCode;
        }
    }

    private final Activity activity;
    private final ApiClient apiClient = new ApiClient();
    private GameHelperListener listener;
    private SignInFailureReason signInError;
    private boolean connectOnStart;

    // Only the games client exists here, so clientsToUse selects nothing.
    public GameHelper(Activity activity, int clientsToUse) {
        this.activity = activity;
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
    }

    public void setConnectOnStart(boolean value) {
        connectOnStart = value;
    }

    public void onStart(Activity activity) {
        if (connectOnStart && !isSignedIn()) {
            beginUserInitiatedSignIn();
        }
    }

    // The stand-in keeps no connection to pause while the activity is stopped.
    public void onStop() {
    }

    public void onActivityResult(int request, int response, Intent data) {
        if (request != RC_SIGN_IN) {
            return;
        }
        if (response == Activity.RESULT_OK) {
            apiClient.connected = true;
            listener.onSignInSucceeded();
            return;
        }
        signInError = response == Activity.RESULT_CANCELED ? null : new SignInFailureReason(response);
        listener.onSignInFailed();
    }

    public boolean isSignedIn() {
        return apiClient.connected;
    }

    public void beginUserInitiatedSignIn() {
        if (isSignedIn()) {
            listener.onSignInSucceeded();
            return;
        }
        signInError = null;
        activity.startActivityForResult(new Intent(ACTION_SIGN_IN), RC_SIGN_IN);
    }

    public void signOut() {
        disconnect();
    }

    public void disconnect() {
        apiClient.connected = false;
    }

    public boolean hasSignInError() {
        return signInError != null;
    }

    public SignInFailureReason getSignInError() {
        return signInError;
    }

    public ApiClient getApiClient() {
        return apiClient;
    }
}
