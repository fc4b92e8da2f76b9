/* Stand-in for the vivo ad SDK (no network): only what VivoModule calls. */
package com.vivo.mobilead.splash;

public class SplashAdParams {
    final String mPositionId;
    final int mOrientation;

    private SplashAdParams(String positionId, int orientation) {
        mPositionId = positionId;
        mOrientation = orientation;
    }

    public static class Builder {
        private final String mPositionId;
        private int mOrientation;

        public Builder(String positionId) {
            mPositionId = positionId;
        }

        /**
         * In this stub the fetch timeout, title and description are dropped, while the SDK's
         * builder keeps them for its splash request.
         */
        public Builder setFetchTimeout(int millis) {
            return this;
        }

        public Builder setAppTitle(String title) {
            return this;
        }

        public Builder setAppDesc(String desc) {
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            mOrientation = orientation;
            return this;
        }

        public SplashAdParams build() {
            return new SplashAdParams(mPositionId, mOrientation);
        }
    }
}
