/* Stand-in for the vivo ad SDK (no network): only what VivoModule calls. */
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoNativeExpressAd {
    private final Activity mActivity;
    private final AdParams mParams;
    private final UnifiedVivoNativeExpressAdListener mListener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        mActivity = activity;
        mParams = params;
        mListener = listener;
    }

    /**
     * Ready is reported synchronously in this stub, where the SDK reports it after its network
     * fetch completes.
     */
    public void loadAd() {
        VivoAdError error = mParams.check();
        if (error != null) {
            mListener.onAdFailed(error);
        } else {
            mListener.onAdReady(new VivoNativeExpressView(mActivity, mListener));
        }
    }
}
