package com.quavoto.plugins.module;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.item.DisplayInfo;

/**
 * A layer over the current activity that holds the native creative (or the hot splash).
 */
public class NativeUtil {
    private static FrameLayout mContainer;
    private static BooleanResultCB mOnClose;

    /**
     * Made on first use in each activity.
     */
    public static FrameLayout getNativeContainer() {
        Activity activity = (Activity) AppConfig.getContext();
        // Compared to the current activity, so each new activity gets its own layer.
        if (mContainer == null || mContainer.getContext() != activity) {
            mContainer = new FrameLayout(activity);
            activity.addContentView(mContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return mContainer;
    }

    public static void addNative(View view, DisplayInfo info, BooleanResultCB onClose) {
        FrameLayout container = getNativeContainer();
        // One creative at a time: the old view is dropped, and its onClose is replaced without
        // being called.
        container.removeAllViews();
        mOnClose = onClose;
        container.addView(view, toParams(info));
    }

    /**
     * Called on the exposure of the creative.
     */
    public static void showNative(View view, DisplayInfo info) {
        if (info != null) {
            // A null info keeps the size and place given to addNative.
            view.setLayoutParams(toParams(info));
        }
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Empties the layer; the onClose given to addNative hears true once.
     */
    public static void hideAdClear() {
        if (mContainer != null) {
            mContainer.removeAllViews();
        }
        // Cleared before the call, so a callback that hides again does not hear true twice.
        BooleanResultCB onClose = mOnClose;
        mOnClose = null;
        if (onClose != null) {
            onClose.OnResult(true);
        }
    }

    private static FrameLayout.LayoutParams toParams(DisplayInfo info) {
        // The values go straight into layout params, so -1 here means MATCH_PARENT.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(info.mWidth, info.mHeight);
        params.leftMargin = info.mX;
        params.topMargin = info.mY;
        return params;
    }
}
