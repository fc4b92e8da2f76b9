/*
 * Starts the plugin layer with the Application before any activity is created.
 */
package com.quavoto.fqbbahh;

import android.app.Application;

import com.quavoto.plugins.PluginAPI;

public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        PluginAPI.onApplicationCreate(this);
    }
}
