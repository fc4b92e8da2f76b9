/*
 * Bridges plugin results and app lifecycle events to a LayaAir game by passing script text to
 * ConchJNI.RunJS through reflection. The instance overrides report results to AdsManager
 * functions. The static methods are entry points for the game: they start banner, rewarded-video
 * and interstitial playback through PluginAPI, and report focus changes to AndroidNative. Unlike
 * the Cocos bridges, the script is run directly on the calling thread. checkPayCallback is not
 * overridden, so it keeps the empty inherited version.
 */
package com.quavoto.plugins.platform;

import com.quavoto.plugin.util.LogHelper;
import com.quavoto.plugins.PluginAPI;
import com.quavoto.plugins.callbacks.BooleanResultCB;

import java.lang.reflect.Method;

@SuppressWarnings({"unchecked", "rawtypes"})
public class LayaBoxSDK extends PlatformBase {

    // The class and method are looked up again on every call. Any failure is printed and the
    // script is not run.
    private static void callJs(String js) {
        try {
            Class conchJNIClass = Class.forName("layaair.game.browser.ConchJNI");
            // 调用
            final Method runJSMethod = conchJNIClass.getMethod("RunJS", String.class);
            runJSMethod.invoke(null, js);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void adCallback(Boolean result) {
        String js = "AdsManager.ShowVideoHandler(" + result + ")";
        callJs(js);
    }

    @Override
    public void loginCallback(Boolean result) {
        String js = "AdsManager.loginCallback(" + result + ")";
        callJs(js);
    }

    @Override
    public void nativeCallback(String json) {
        // The json text is inserted without quoting, so the script receives it as an expression,
        // not as a string.
        String js = "AdsManager.nativeCallback(" + json + ")";
        callJs(js);
    }

    @Override
    public void payCallback(int code, int price) {
        String js = "AdsManager.payCallback.onResult(" + code + "," + price + ")";
        callJs(js);
    }

    // This is not an override of PlatformBase. Like nativeCallback, it inserts the json text
    // unquoted.
    public void payInfoCallback(String json) {
        String js = "AdsManager.payInfoCallback.onResult(" + json + ")";
        callJs(js);
    }

    /**
     * 显示横幅广告
     *
     */
    public static void showBanner() {
        PluginAPI.playBanner();
    }

    /**
     * 显示视频广告
     */
    public static void showRewardedVideo(double price) {
        // The price is truncated to an int, so 2.9 becomes 2. The result goes to the same
        // ShowVideoHandler that adCallback uses.
        PluginAPI.playScreenOrVideo((int) price, new BooleanResultCB() {
            public void OnResult(boolean n) {
                String js = "AdsManager.ShowVideoHandler(" + n + ")";
                callJs(js);
            }
        });
    }

    public static void showInterstitial(double price) {
        // The callback body is empty, so the interstitial result never reaches the script.
        PluginAPI.playScreenOrVideo((int) price, new BooleanResultCB() {
            @Override
            public void OnResult(boolean n) {
            }
        });
    }

    public static void onPause() {
        LogHelper.printI("LAYA onPause");
        try {
            Class conchJNIClass = Class.forName("layaair.game.browser.ConchJNI");
            // 调用
            final Method runJSMethod = conchJNIClass.getMethod("RunJS", String.class);
            // Repeats the callJs lookup inline and calls the script's lost-focus handler.
            String js = "AndroidNative.OutFocuse()";
            runJSMethod.invoke(null, js);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onResume() {
        LogHelper.printI("LAYA onResume");
        try {
            Class conchJNIClass = Class.forName("layaair.game.browser.ConchJNI");
            // 调用
            final Method runJSMethod = conchJNIClass.getMethod("RunJS", String.class);
            // Same as onPause, but calls the focus-regained handler.
            String js = "AndroidNative.InFocuse()";
            runJSMethod.invoke(null, js);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
