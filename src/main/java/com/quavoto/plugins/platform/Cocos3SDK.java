/*
 * Forwards ad, login, payment, payment-check and native-data results to a Cocos Creator 3 game by
 * building a call to a handler on globalThis and evaluating it as script. Each override formats
 * its arguments into script text and passes it to callJs. callJs finds the engine classes by
 * reflection at runtime and posts the evaluation to the engine's game thread. Any failure is
 * printed and dropped.
 */
package com.quavoto.plugins.platform;

import java.lang.reflect.Method;

import org.json.JSONObject;

@SuppressWarnings({"unchecked", "rawtypes"})
public class Cocos3SDK extends PlatformBase {
    // The outer try covers looking up CocosHelper and posting the task. The inner try runs later
    // on the game thread and covers the evaluation itself.
    private void callJs(final String js) {

        try {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        Class bridgeClass = Class.forName("com.cocos.lib.CocosJavascriptJavaBridge");
                        // 调用
                        final Method evalStringMethod = bridgeClass.getMethod("evalString", String.class);
                        evalStringMethod.invoke(null, js);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            };
            Class helperClass = Class.forName("com.cocos.lib.CocosHelper");
            final Method runOnGameThreadMethod = helperClass.getMethod("runOnGameThread", Runnable.class);
            // The null receiver means runOnGameThread is called as a static method.
            runOnGameThreadMethod.invoke(null, runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void adCallback(Boolean result) {
        // For example, true becomes "globalThis.adCallback.onResult(true)", and a null Boolean is
        // written as null.
        String js = "globalThis.adCallback.onResult(" + result + ")";
        callJs(js);
    }

    @Override
    public void loginCallback(Boolean result) {
        String js = "globalThis.loginCallback.onResult(" + result + ")";
        callJs(js);
    }

    @Override
    public void payCallback(int code, int price) {
        // For example, code 0 and price 600 produce "globalThis.payCallback.onResult(0,600)".
        String js = "globalThis.payCallback.onResult(" + code + "," + price + ")";
        callJs(js);
    }

    @Override
    public void checkPayCallback(int code, int price) {
        String js = "globalThis.checkPayCallback.onResult(" + code + "," + price + ")";
        callJs(js);
    }

    @Override
    public void nativeCallback(String json) {
        // The json text is quoted and escaped as a string literal, so the script receives it as one
        // string argument.
        String js = "globalThis.nativeCallback.onResult(" + JSONObject.quote(json) + ")";
        callJs(js);
    }
}
