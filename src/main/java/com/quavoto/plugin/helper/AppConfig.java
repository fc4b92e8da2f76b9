package com.quavoto.plugin.helper;

import android.content.Context;

/**
 * The context the plugin works in: the Application at start, then the activity last created,
 * resumed or paused.
 */
public class AppConfig {
    /**
     * Null until PluginAPI.onApplicationCreate; each later set replaces it, and nothing clears it.
     */
    private static Context mContext;

    public static Context getContext() {
        return mContext;
    }

    public static void setContext(Context context) {
        mContext = context;
    }
}
