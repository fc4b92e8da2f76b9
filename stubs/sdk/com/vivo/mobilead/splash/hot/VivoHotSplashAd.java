/* Stand-in for the vivo ad SDK (no network): only what VivoModule calls. */
package com.vivo.mobilead.splash.hot;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.hot.HotSplashAdListener;
import com.vivo.mobilead.manager.VivoAdManager;

public class VivoHotSplashAd {
    private final Activity mActivity;
    private final HotSplashAdListener mListener;

    public VivoHotSplashAd(Activity activity, HotSplashAdParams params, HotSplashAdListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    /**
     * This stub answers at once with a local text view and makes no request, where the SDK fetches
     * the hot splash over the network.
     */
    public void loadAd() {
        if (TextUtils.isEmpty(VivoAdManager.getInstance().getHotSplashId())) {
            mListener.onNoAD(new AdError(403, "hot splash not enabled"));
            return;
        }
        TextView view = new TextView(mActivity);
        view.setText("SPLASH AD");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(230, 81, 0));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onADDismissed();
            }
        });
        mListener.onHotSplashSuccess(view);
        mListener.onADPresent();
    }
}
