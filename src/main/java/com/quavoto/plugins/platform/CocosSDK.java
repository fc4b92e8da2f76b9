/*
 * Sends the same plugin results to a Cocos2d-x game's script, calling handlers on the cc object.
 * callJs builds a task that evaluates the text through Cocos2dxJavascriptJavaBridge.evalString. It
 * posts that task with Cocos2dxActivity.runOnGLThread, so the script runs on the engine's GL
 * thread rather than on the caller's thread. Every engine class is resolved by name through
 * reflection. A missing class or method, or an invocation error, is only printed.
 */
package com.quavoto.plugins.platform;

import com.quavoto.plugin.helper.AppConfig;

import java.lang.reflect.Method;

import org.json.JSONObject;

@SuppressWarnings({"unchecked", "rawtypes"})
public class CocosSDK extends PlatformBase {
    private void callJs(final String js) {
        try {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        Class bridgeClass = Class.forName("org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge");
                        // 调用
                        final Method evalStringMethod = bridgeClass.getMethod("evalString", String.class);
                        // The bridge method is static, so it is invoked with a null receiver.
                        evalStringMethod.invoke(null, js);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            };
            Class helperClass = Class.forName("org.cocos2dx.lib.Cocos2dxActivity");
            Method runOnGLThreadMethod = helperClass.getMethod("runOnGLThread", Runnable.class);
            // The receiver is the context held by AppConfig. If runOnGLThread is an instance
            // method, invoke throws unless that object is a Cocos2dxActivity, and the error is
            // only printed.
            runOnGLThreadMethod.invoke(AppConfig.getContext(), runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void adCallback(Boolean result) {
        // Boolean.toString gives the literal true or false; a null result is written as null.
        String js = "cc.adCallback.onResult(" + result + ")";
        callJs(js);
    }

    @Override
    public void loginCallback(Boolean result) {
        String js = "cc.loginCallback.onResult(" + result + ")";
        callJs(js);
    }

    @Override
    public void payCallback(int code, int price) {
        // For example, code 1 and price 300 yield "cc.payCallback.onResult(1,300)".
        String js = "cc.payCallback.onResult(" + code + "," + price + ")";
        callJs(js);
    }

    @Override
    public void checkPayCallback(int code, int price) {
        String js = "cc.checkPayCallback.onResult(" + code + "," + price + ")";
        callJs(js);
    }

    @Override
    public void nativeCallback(String json) {
        // The json text is quoted and escaped, so the script receives one string argument, matching
        // the Cocos 3 bridge.
        String js = "cc.nativeCallback.onResult(" + JSONObject.quote(json) + ")";
        callJs(js);
    }
}
