/* Stand-in for the vivo ad SDK (no network): only what VivoModule calls. */
package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd {
    private final AdParams mParams;
    private final UnifiedVivoRewardVideoAdListener mListener;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        mParams = params;
        mListener = listener;
    }

    public void setMediaListener(MediaListener listener) {
    }

    public void loadAd() {
        VivoAdError error = mParams.check();
        if (error != null) {
            mListener.onAdFailed(error);
        } else {
            mListener.onAdReady();
        }
    }

    /**
     * This stub plays no video: show, reward and close fire at once, where the SDK calls them as
     * playback runs.
     */
    public void showAd(Activity activity) {
        mListener.onAdShow();
        mListener.onRewardVerify();
        mListener.onAdClose();
    }
}
