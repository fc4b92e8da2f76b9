/*
 * Keeps at most one banner view. It adds the view to the context activity's content, pinned top or
 * bottom, after removing the previous one.
 */
package com.quavoto.plugins.module;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugins.item.ControlItem;

/**
 * The one banner shown across the current activity.
 */
public class BannerUtil {
    private static View mBanner;

    public static void displayBanner(ControlItem item, View view, boolean bottom) {
        hide();
        // The cast needs AppConfig to hold an activity, not the Application.
        Activity activity = (Activity) AppConfig.getContext();
        activity.addContentView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, bottom ? Gravity.BOTTOM : Gravity.TOP));
        mBanner = view;
    }

    public static void hide() {
        if (mBanner != null && mBanner.getParent() != null) {
            ((ViewGroup) mBanner.getParent()).removeView(mBanner);
        }
        // This is cleared even when the view had no parent, so a later hide does nothing.
        mBanner = null;
    }
}
