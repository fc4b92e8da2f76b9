package com.quavoto.fqbbahh;

import android.app.Activity;
import android.os.Bundle;

import com.quavoto.plugins.PluginAPI;

/**
 * The game's activity; the engine's view is not part of this app, so the content stays plain.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The plugin takes this activity as its context before any module or the channel hears of
        // it.
        PluginAPI.onActivityCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause also reset the plugin's context to this activity.
        PluginAPI.onActivityResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PluginAPI.onActivityPause(this);
    }
}
