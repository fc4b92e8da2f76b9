/* Stand-in for the vivo ad SDK (no network): only what VivoModule calls. */
package com.vivo.mobilead.splash.hot;

public class HotSplashAdParams {
    public static class Builder {
        public Builder setAppTitle(String title) {
            return this;
        }

        public Builder setAppDesc(String desc) {
            return this;
        }

        public HotSplashAdParams build() {
            return new HotSplashAdParams();
        }
    }
}
