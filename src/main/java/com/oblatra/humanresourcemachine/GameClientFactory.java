/*
 * Creates the game client for an activity, passing GameClient.CLIENT_GAMES to its constructor.
 */
package com.oblatra.humanresourcemachine;

import android.app.Activity;

public class GameClientFactory
{
    public static IGameClient create(Activity activity) {
        return new GameClient(activity, GameClient.CLIENT_GAMES);
    }
}
