/* Stand-in for the vivo ad SDK (no network): only what VivoModule calls. */
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoBannerAd {
    private final Activity mActivity;
    private final AdParams mParams;
    private final UnifiedVivoBannerAdListener mListener;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        mActivity = activity;
        mParams = params;
        mListener = listener;
    }

    /**
     * This stub builds a text view at once and reports ready synchronously, where the SDK fetches
     * the banner over the network first.
     */
    public void loadAd() {
        VivoAdError error = mParams.check();
        if (error != null) {
            mListener.onAdFailed(error);
            return;
        }
        TextView view = new TextView(mActivity);
        view.setText("BANNER AD");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(21, 101, 192));
        mListener.onAdReady(view);
    }
}
