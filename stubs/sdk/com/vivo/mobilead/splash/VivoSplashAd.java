/* Stand-in for the vivo ad SDK (no network): only what VivoModule calls. */
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;

public class VivoSplashAd {
    private final Activity mActivity;
    private final SplashAdListener mListener;
    private final SplashAdParams mParams;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        mActivity = activity;
        mListener = listener;
        mParams = params;
    }

    public void loadAd() {
        if (TextUtils.isEmpty(mParams.mPositionId)) {
            mListener.onNoAD(new AdError(402, "empty position id"));
            return;
        }
        // The splash is shown in the orientation it was asked for.
        mActivity.setRequestedOrientation(mParams.mOrientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Both fire inside loadAd; the SDK fires them after a fetch.
        mListener.onADPresent();
        mListener.onADDismissed();
    }
}
