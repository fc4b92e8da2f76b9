/* Stand-in for the vivo ad SDK (no network): only what VivoModule calls. */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAd {
    private final AdParams mParams;
    private final UnifiedVivoInterstitialAdListener mListener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        mParams = params;
        mListener = listener;
    }

    public void setMediaListener(MediaListener listener) {
    }

    /**
     * Loading succeeds at once here without any fetch, unlike the SDK, which calls back only after
     * its network request.
     */
    public void loadVideoAd() {
        VivoAdError error = mParams.check();
        if (error != null) {
            mListener.onAdFailed(error);
        } else {
            mListener.onAdReady(true);
        }
    }

    public void showVideoAd(Activity activity) {
        mListener.onAdShow();
        mListener.onAdClose();
    }
}
