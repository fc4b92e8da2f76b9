/* Stand-in for the vivo ad SDK (no network): only what VivoModule calls. */
package com.vivo.ad.splash.hot;

import android.view.View;

import com.vivo.ad.splash.SplashAdListener;

public interface HotSplashAdListener extends SplashAdListener {
    void onHotSplashSuccess(View view);
}
