/* Stand-in for the vivo ad SDK (no network): only what VivoModule calls. */
package com.vivo.mobilead.unified.nativead;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoNativeExpressAdListener {
    void onAdReady(VivoNativeExpressView creative);

    void onAdFailed(VivoAdError vivoAdError);

    void onAdShow(VivoNativeExpressView creative);

    void onAdClick(VivoNativeExpressView creative);

    void onAdClose(VivoNativeExpressView creative);
}
