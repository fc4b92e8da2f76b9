/*
 * Gives each ad product a shared play protocol. play and playOpenScreenAd store the caller's
 * callback per unit and call the subclass's do-methods. The subclass reports through
 * onUnitLoadResult, onAdPlaySuc and onAdPlayFail, which settle that callback and reload the unit
 * after a play. The ready flags set here feed isLoadReady, which PluginControlDataCenter uses to
 * filter units. doActivityOnCreate records the activity and asks the subclass to load every
 * configured unit of each type.
 */
package com.quavoto.plugins.module.products;

import android.app.Activity;
import android.content.Context;

import com.quavoto.plugin.util.LogHelper;
import com.quavoto.plugins.PluginControlDataCenter;
import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.item.ControlItem;
import com.quavoto.plugins.item.DisplayInfo;
import com.quavoto.plugins.item.ProductConfig;
import com.quavoto.plugins.module.SProduct;
import com.quavoto.plugins.module.SType;

import java.util.HashMap;
import java.util.List;

/**
 * Base of every ad product. Per unit it keeps a ready flag, the cached ad and the callback of the
 * play in progress; the subclass loads and shows through the SDK and reports back here.
 */
public abstract class Module {
    /**
     * Keyed by ControlItem identity; a unit with no entry counts as not ready.
     */
    private final HashMap<ControlItem, Boolean> mStatus = new HashMap<ControlItem, Boolean>();
    private final HashMap<ControlItem, Object> mViews = new HashMap<ControlItem, Object>();
    /**
     * Holds one pending callback per unit, so a second play before the first settles replaces it.
     */
    private final HashMap<ControlItem, BooleanResultCB> mPlayCallbacks = new HashMap<ControlItem, BooleanResultCB>();
    private Activity mActivity;

    public void doApplicationOnCreate(Context context) {
    }

    public void doActivityOnCreate(Activity activity) {
        mActivity = activity;
        SProduct product = getProduct();
        // With all set to true, every configured unit of this product is loaded, ready or not.
        doLoadScreenAd(PluginControlDataCenter.findProductAllUnitsofType(product, SType.ScreenAd, true));
        doLoadVideoAd(PluginControlDataCenter.findProductAllUnitsofType(product, SType.Video, true));
        doLoadBannerAd(PluginControlDataCenter.findProductAllUnitsofType(product, SType.Banner, true));
        doLoadNativeAd(PluginControlDataCenter.findProductAllUnitsofType(product, SType.Native, true));
    }

    public void doActivityOnResume(Activity activity) {
    }

    public void doActivityOnPause(Activity activity) {
    }

    /**
     * True: the open screen is played when the main activity is created; false: by the splash.
     */
    public boolean isSplashInMainActivity() {
        return true;
    }

    public abstract SProduct getProduct();

    public abstract boolean hasType(SType type);

    protected abstract void loadAd(ControlItem item);

    protected abstract boolean doLoadScreenAd(List<ControlItem> items);

    protected abstract boolean doPlayScreenAd(int position, ControlItem item);

    protected abstract boolean doLoadVideoAd(List<ControlItem> items);

    protected abstract boolean doPlayVideoAd(int position, ControlItem item);

    protected abstract boolean doLoadBannerAd(List<ControlItem> items);

    protected abstract boolean doPlayBannerAd(int position, DisplayInfo info, ControlItem item);

    protected abstract boolean doLoadNativeAd(List<ControlItem> items);

    protected abstract boolean doPlayNativeAd(int position, DisplayInfo info, ControlItem item);

    public abstract boolean doHideNativeAd(int position, ControlItem item);

    protected abstract boolean doPlayOpenScreenAd(Activity activity, ControlItem item);

    public boolean isLoadReady(ControlItem item) {
        return getAdStatus(item);
    }

    public void load(ControlItem item) {
        // Units of types the subclass does not support are not loaded.
        if (hasType(item.mType)) {
            loadAd(item);
        }
    }

    protected ProductConfig getConfig() {
        return PluginControlDataCenter.getProductConfig(getProduct());
    }

    /**
     * Null until doActivityOnCreate or playOpenScreenAd has run.
     */
    protected Activity getActivity() {
        return mActivity;
    }

    protected void setVdStatus(ControlItem item, boolean ready) {
        mStatus.put(item, ready);
    }

    protected boolean getAdStatus(ControlItem item) {
        Boolean ready = mStatus.get(item);
        // A null entry, meaning the unit never reported, counts as not ready.
        return ready != null && ready;
    }

    protected void setVdView(ControlItem item, Object ad) {
        mViews.put(item, ad);
    }

    protected Object getAdView(ControlItem item) {
        return mViews.get(item);
    }

    protected void onUnitLoadResult(ControlItem item, boolean success, String msg) {
        println(item.mType + " " + item.mUnitParam + " loaded:" + success + " " + msg);
        setVdStatus(item, success);
        // A failed load also ends any play waiting on this unit with false, while a successful
        // load leaves a pending play waiting.
        if (!success) {
            endPlay(item, false);
        }
    }

    /**
     * Ends the play in progress and loads the unit again, so the next play has a fresh ad.
     */
    protected void onAdPlaySuc(ControlItem item) {
        endPlay(item, true);
        load(item);
    }

    protected void onAdPlayFail(ControlItem item, String msg) {
        println(item.mType + " " + item.mUnitParam + " play failed:" + msg);
        endPlay(item, false);
        load(item);
    }

    private void endPlay(ControlItem item, boolean result) {
        // remove makes the callback fire at most once per play, and later reports find nothing.
        BooleanResultCB callback = mPlayCallbacks.remove(item);
        // play may store a null callback (banners, natives), so null is skipped.
        if (callback != null) {
            callback.OnResult(result);
        }
    }

    protected void println(String msg) {
        LogHelper.printI(getProduct() + ": " + msg);
    }

    public boolean play(int position, DisplayInfo info, ControlItem item, BooleanResultCB callback) {
        // Stored before dispatch, so a report made synchronously inside the do-method already
        // finds it.
        mPlayCallbacks.put(item, callback);
        switch (item.mType) {
            case ScreenAd:
                return doPlayScreenAd(position, item);
            case Video:
                return doPlayVideoAd(position, item);
            case Banner:
                return doPlayBannerAd(position, info, item);
            case Native:
                return doPlayNativeAd(position, info, item);
            default:
                // OpenScreen goes through playOpenScreenAd instead; here it returns false and
                // leaves the callback stored.
                return false;
        }
    }

    /**
     * The splash runs before the main activity, so its activity becomes the module's activity.
     */
    public boolean playOpenScreenAd(Activity activity, ControlItem item, BooleanResultCB callback) {
        mActivity = activity;
        mPlayCallbacks.put(item, callback);
        return doPlayOpenScreenAd(activity, item);
    }

    public boolean hideNativeAd(int position, ControlItem item) {
        return doHideNativeAd(position, item);
    }
}
