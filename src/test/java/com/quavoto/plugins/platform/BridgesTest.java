/*
 * Checks how results reach three script bridges, read back through their log tags. LayaBox
 * (ConchJNI) gets its calls in order, with JSON passed unquoted. Cocos2d-x
 * (Cocos2dxJavascriptJavaBridge) gets calls only when the AppConfig context is a Cocos2dxActivity,
 * with strings quoted and escaped. Cocos 3 (CocosJavascriptJavaBridge) gets them only after the
 * main looper runs.
 */
package com.quavoto.plugins.platform;

import android.os.Looper;

import com.quavoto.fqbbahh.MainActivity;
import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugins.PluginAPI;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static com.quavoto.TestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BridgesTest {
    @Test
    public void layaBoxGetsTheAppsResultsUnquoted() {
        // Resuming MainActivity sends InFocuse first.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // With no callback given, the video result still goes to the script.
        PluginAPI.playScreenOrVideo(1);
        // 1.9 is cut to position 1, the video; 2 would be the interstitial, which answers nothing.
        LayaBoxSDK.showRewardedVideo(1.9);
        // The JSON goes into the call as is, without quotes.
        new LayaBoxSDK().nativeCallback("{\"id\":1}");
        // Pausing sends OutFocuse and resuming sends InFocuse again.
        main.pause().resume();
        assertEquals(Arrays.asList("AndroidNative.InFocuse()", "AdsManager.ShowVideoHandler(true)",
                "AdsManager.ShowVideoHandler(true)", "AdsManager.nativeCallback({\"id\":1})",
                "AndroidNative.OutFocuse()", "AndroidNative.InFocuse()"), logs("ConchJNI"));
    }

    @Test
    public void cocos2dxRunsOnTheGlThreadOfItsActivityOnly() {
        // With no Cocos2dxActivity as the context, nothing is run.
        new CocosSDK().adCallback(true);
        assertTrue(logs("Cocos2dxJavascriptJavaBridge").isEmpty());

        // From here the context is a Cocos2dxActivity, so the following calls reach the bridge.
        AppConfig.setContext(Robolectric.buildActivity(Cocos2dxActivity.class).setup().get());
        new CocosSDK().nativeCallback("{\"id\":1}");
        new CocosSDK().loginCallback(false);
        assertEquals(Arrays.asList("cc.nativeCallback.onResult(\"{\\\"id\\\":1}\")", "cc.loginCallback.onResult(false)"),
                logs("Cocos2dxJavascriptJavaBridge"));
    }

    @Test
    public void cocos3RunsOnTheGameThread() {
        new Cocos3SDK().nativeCallback("{\"id\":1}");
        new Cocos3SDK().payCallback(0, 6);
        // Calls are queued on the main looper and appear only after idle.
        assertTrue(logs("CocosJavascriptJavaBridge").isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("globalThis.nativeCallback.onResult(\"{\\\"id\\\":1}\")",
                "globalThis.payCallback.onResult(0,6)"), logs("CocosJavascriptJavaBridge"));
    }
}
