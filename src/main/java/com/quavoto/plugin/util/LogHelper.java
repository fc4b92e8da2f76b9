/*
 * Writes error and info lines to Android's log under one shared tag.
 */
package com.quavoto.plugin.util;

import android.util.Log;

public class LogHelper {
    private static final String TAG = "PluginSDK";

    public static void printE(String msg) {
        Log.e(TAG, msg);
    }

    public static void printI(String msg) {
        Log.i(TAG, msg);
    }
}
