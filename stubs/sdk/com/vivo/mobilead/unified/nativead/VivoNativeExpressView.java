/* Stand-in for the vivo ad SDK (no network): only what VivoModule calls. */
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.callback.MediaListener;

/** The native creative: a solid block that reports its exposure once, after it is attached. */
public class VivoNativeExpressView extends FrameLayout {
    private final UnifiedVivoNativeExpressAdListener mListener;
    private boolean mExposed;

    public VivoNativeExpressView(Context context, UnifiedVivoNativeExpressAdListener listener) {
        super(context);
        mListener = listener;
        setBackgroundColor(Color.rgb(46, 125, 50));
        TextView word = new TextView(context);
        word.setText("NATIVE AD");
        word.setTextColor(Color.WHITE);
        addView(word);
    }

    public void setMediaListener(MediaListener listener) {
    }

    public void destroy() {
        removeAllViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mExposed) return;
        mExposed = true;
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onAdShow(VivoNativeExpressView.this);
            }
        });
    }
}
