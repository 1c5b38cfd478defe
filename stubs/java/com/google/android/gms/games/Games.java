/*
 * Stand-in for the Play Games achievements API (play-services-games is served by no registry),
 * with only the calls GameClient makes: unlocks are recorded for the signed-in player, and the
 * achievements screen's intent lists them.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.example.games.basegameutils.GameHelper;

import java.util.ArrayList;

public final class Games {

    public static final class Achievements {
        public static final String ACTION_VIEW_ACHIEVEMENTS = "com.google.android.gms.games.VIEW_ACHIEVEMENTS";
        public static final String EXTRA_UNLOCKED = "unlocked";

        public static Intent getAchievementsIntent(GameHelper.ApiClient apiClient) {
            return new Intent(ACTION_VIEW_ACHIEVEMENTS)
                    .putStringArrayListExtra(EXTRA_UNLOCKED, new ArrayList<>(apiClient.unlocked));
        }

        public static void unlock(GameHelper.ApiClient apiClient, String id) {
            if (apiClient.isConnected()) {
                apiClient.unlocked.add(id);
            }
        }
    }
}
