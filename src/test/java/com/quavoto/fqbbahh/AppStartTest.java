/*
 * Checks the start path: the application's setup, the splash activity's privacy dialog, the
 * open-screen ad and the hand-off to MainActivity. Two tests replace an asset with
 * TestSupport.withAsset, whose asset folder holds only the given file. One sets config.properties
 * to show that adSplashLand=1 turns the open-screen ad landscape while true leaves it portrait.
 * The other sets control.json with no open-screen unit, and the splash then starts MainActivity at
 * once.
 */
package com.quavoto.fqbbahh;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugins.PluginAPI;
import com.quavoto.plugins.PluginControlDataCenter;
import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.module.products.VivoModule;
import com.vivo.mobilead.manager.VivoAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.quavoto.TestSupport.logs;
import static com.quavoto.TestSupport.withAsset;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * The result is ignored; the orientation test only checks what the play does to the activity.
     */
    private final BooleanResultCB mCallback = new BooleanResultCB() {
        @Override
        public void OnResult(boolean result) {
        }
    };

    @Test
    public void coldStartAgreesThenPlaysOpenScreenThenStartsMain() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        // Logged when the application is created, so this holds before any activity is built.
        assertTrue(logs("PluginSDK").contains("appId===vivo-media-105"));
        // The hot splash unit is already set on the ad manager when the application is created.
        assertEquals("vivo-splash-01", VivoAdManager.getInstance().getHotSplashId());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The click runs synchronously, so the open-screen ad has shown and been dismissed by the
        // next assertion.
        ShadowDialog.getLatestDialog().findViewById(R.id.protocol_agree).performClick();

        assertTrue(logs("PluginSDK").contains("vivo: onADPresent"));
        assertTrue(logs("PluginSDK").contains("vivo: onADDismissed"));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself once MainActivity is started.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOrientationFollowsAdSplashLand() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // AppConfig reads config.properties through this context; doApplicationOnCreate runs again
        // so the module takes up the new value before the play.
        AppConfig.setContext(withAsset("config.properties", "adSplashLand=1\n"));
        VivoModule.getInstance().doApplicationOnCreate(app);
        PluginAPI.playOpenScreen(activity, mCallback);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // Only the value 1 counts as landscape; true gives portrait.
        AppConfig.setContext(withAsset("config.properties", "adSplashLand=true\n"));
        VivoModule.getInstance().doApplicationOnCreate(app);
        PluginAPI.playOpenScreen(activity, mCallback);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void withoutOpenScreenUnitMainFollowsAtOnce() throws Exception {
        // One Video unit and no OpenScreen unit, so there is no open-screen ad to play.
        PluginControlDataCenter.init(withAsset("control.json",
                "{\"vivo\": {\"appId\": \"m\", \"units\": [{\"type\": \"Video\", \"unit\": \"v\"}]}}"));
        // create() alone is enough, since the dialog is already shown at create.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.protocol_agree).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // No open-screen ad was presented before MainActivity started.
        assertFalse(logs("PluginSDK").contains("vivo: onADPresent"));
    }
}
