package com.quavoto.plugins.platform;

/**
 * Holds the default callbacks, all empty; engine bridges override the ones they support, and the
 * rest do nothing.
 */
public class PlatformBase {
    public void adCallback(Boolean result) {
    }

    public void loginCallback(Boolean result) {
    }

    public void payCallback(int code, int price) {
    }

    public void checkPayCallback(int code, int price) {
    }

    public void nativeCallback(String json) {
    }
}
