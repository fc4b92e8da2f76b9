/* Stand-in for the vivo ad SDK (no network): only what VivoModule calls. */
package com.vivo.mobilead.manager;

import android.app.Application;
import android.text.TextUtils;

import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    private String mHotSplashId;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String mediaId, VInitCallback callback) {
        if (TextUtils.isEmpty(mediaId)) {
            callback.failed(new VivoAdError(402, "empty media id"));
        } else {
            callback.suceess();
        }
    }

    public void enableHotSplash(Application application, String positionId, int orientation) {
        mHotSplashId = positionId;
    }

    /** The position id given to enableHotSplash, read by VivoHotSplashAd. */
    public String getHotSplashId() {
        return mHotSplashId;
    }
}
