/*
 * Stand-in for Unity's player, the host program that loads this SDK. It is not Unity: it only
 * holds the activity that the game runs in and prints each message that the SDK sends to the
 * game, so a run shows what the game would receive.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("UnitySendMessage " + gameObject + "." + method + "(" + message + ")");
    }
}
