/*
 * Static entry point that wires the app to the ad layer. onApplicationCreate loads control.json,
 * picks the platform class named in config.properties and creates one module per configured
 * product by reflection. The activity hooks set AppConfig's context, then forward to each module
 * and then the channel. Play calls ask PluginControlDataCenter for matching units and pass the
 * chosen one to its module. onApplicationCreate must run first; before it, no units are known and
 * plays do nothing or report false.
 */
package com.quavoto.plugins;

import android.app.Activity;
import android.app.Application;

import com.quavoto.plugin.func.UserManager;
import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugin.helper.PropertyHelper;
import com.quavoto.plugin.inf.AbstractChannel;
import com.quavoto.plugin.inf.ChannelBase;
import com.quavoto.plugin.util.LogHelper;
import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.callbacks.StringResultCB;
import com.quavoto.plugins.item.ControlItem;
import com.quavoto.plugins.item.DisplayInfo;
import com.quavoto.plugins.module.SProduct;
import com.quavoto.plugins.module.SType;
import com.quavoto.plugins.module.products.Module;
import com.quavoto.plugins.platform.LayaBoxSDK;
import com.quavoto.plugins.platform.PlatformBase;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * What the app and the game's script call: the lifecycle, the ads and the login.
 */
public class PluginAPI {
    /**
     * Insertion-ordered, so the activity hooks and the open screen search visit modules in
     * SProduct order.
     */
    private static LinkedHashMap<SProduct, Module> mModules = new LinkedHashMap<SProduct, Module>();
    private static ChannelBase mChannel = new AbstractChannel();
    private static PlatformBase mPlatform = new PlatformBase();

    public static void onApplicationCreate(Application app) {
        AppConfig.setContext(app);
        PluginControlDataCenter.init(app);
        String platform = PropertyHelper.readConfig(app, "platform", "");
        try {
            // An empty platform setting or any reflection failure (an unknown class, no public
            // no-arg constructor, the wrong type) leaves a plain PlatformBase.
            mPlatform = platform.isEmpty() ? new PlatformBase() : (PlatformBase) Class.forName(platform).newInstance();
        } catch (Exception e) {
            LogHelper.printE("platform error:" + e.getMessage());
            mPlatform = new PlatformBase();
        }
        mModules = new LinkedHashMap<SProduct, Module>();
        for (SProduct product : SProduct.values()) {
            // Only products with an entry in control.json get a module.
            if (PluginControlDataCenter.getProductConfig(product) == null) continue;
            String name = product.name();
            // For product vivo the name is com.quavoto.module.products.VivoModule, and that class
            // needs a static getInstance.
            String className = "com.quavoto.module.products." + Character.toUpperCase(name.charAt(0))
                    + name.substring(1) + "Module";
            try {
                Module module = (Module) Class.forName(className).getMethod("getInstance").invoke(null);
                mModules.put(product, module);
                module.doApplicationOnCreate(app);
            } catch (Exception e) {
                // A failing module is skipped, but if getInstance succeeded and
                // doApplicationOnCreate threw, the module stays in mModules.
                LogHelper.printE("module " + className + " error:" + e.getMessage());
            }
        }
        mChannel.onApplicationCreate(app);
    }

    public static void onActivityCreate(Activity activity) {
        AppConfig.setContext(activity);
        for (Module module : mModules.values()) {
            module.doActivityOnCreate(activity);
            // Modules that keep the open screen for the main activity start it here with a null
            // callback, since no caller waits on it.
            if (module.isSplashInMainActivity()) playOpenScreenOf(module, activity, null);
        }
        mChannel.onActivityCreate(activity);
    }

    public static void onActivityResume(Activity activity) {
        AppConfig.setContext(activity);
        for (Module module : mModules.values()) {
            module.doActivityOnResume(activity);
        }
        mChannel.onActivityResume(activity);
        if (mPlatform instanceof LayaBoxSDK) LayaBoxSDK.onResume();
    }

    public static void onActivityPause(Activity activity) {
        AppConfig.setContext(activity);
        for (Module module : mModules.values()) {
            module.doActivityOnPause(activity);
        }
        mChannel.onActivityPause(activity);
        if (mPlatform instanceof LayaBoxSDK) LayaBoxSDK.onPause();
    }

    public static Module getModule(SProduct product) {
        return mModules.get(product);
    }

    /**
     * Plays the open screen of a module that leaves it to the splash; callback hears false at once
     * when there is none.
     */
    public static void playOpenScreen(Activity activity, BooleanResultCB callback) {
        for (Module module : mModules.values()) {
            // The first module that leaves its open screen to the splash and has an open screen
            // unit takes the callback, and the search stops there.
            if (!module.isSplashInMainActivity() && playOpenScreenOf(module, activity, callback)) return;
        }
        // This is also reached with no modules, so the splash still moves on when nothing plays.
        callback.OnResult(false);
    }

    /**
     * Plays the module's first open screen unit; false when it has none.
     */
    private static boolean playOpenScreenOf(Module module, Activity activity, BooleanResultCB callback) {
        ArrayList<ControlItem> items = PluginControlDataCenter.findProductAllUnitsofType(
                module.getProduct(), SType.OpenScreen, true);
        if (items.isEmpty()) return false;
        module.playOpenScreenAd(activity, items.get(0), callback);
        return true;
    }

    public static void playBanner() {
        // EMPTY with all set to false gives the first ready banner of any product, in control.json
        // order.
        ArrayList<ControlItem> items = PluginControlDataCenter.findProductAllUnitsofType(SProduct.EMPTY, SType.Banner, false);
        if (!items.isEmpty()) {
            ControlItem item = items.get(0);
            // Banners run with position 0, no display info and no callback.
            getModule(item.mProduct).play(0, null, item, null);
        }
    }

    /**
     * Plays the first ready interstitial or video unit at position; none ready: callback hears false.
     */
    public static void playScreenOrVideo(int position, BooleanResultCB callback) {
        // Interstitials are listed before videos, so at the same position a ready interstitial
        // wins. For example, with a ready ScreenAd at 2 and a ready Video at 2, position 2 plays
        // the ScreenAd.
        ArrayList<ControlItem> items = PluginControlDataCenter.findProductAllUnitsofType(SProduct.EMPTY, SType.ScreenAd, false);
        items.addAll(PluginControlDataCenter.findProductAllUnitsofType(SProduct.EMPTY, SType.Video, false));
        for (ControlItem item : items) {
            // The position must match exactly; a ready unit at another position is not used for
            // this call.
            if (item.mPosition == position) {
                getModule(item.mProduct).play(position, null, item, callback);
                return;
            }
        }
        callback.OnResult(false);
    }

    /**
     * The same, for a script that hears the result through the platform's adCallback.
     */
    public static void playScreenOrVideo(int position) {
        playScreenOrVideo(position, new BooleanResultCB() {
            @Override
            public void OnResult(boolean result) {
                mPlatform.adCallback(result);
            }
        });
    }

    public static void playNative(int position, int x, int y, int width, int height) {
        ArrayList<ControlItem> items = PluginControlDataCenter.findProductAllUnitsofType(SProduct.EMPTY, SType.Native, false);
        if (items.isEmpty()) return;
        DisplayInfo info = new DisplayInfo();
        info.mX = x;
        info.mY = y;
        info.mWidth = width;
        info.mHeight = height;
        ControlItem item = items.get(0);
        // The first ready native unit is used whatever its configured position, and the caller's
        // position is passed on.
        getModule(item.mProduct).play(position, info, item, null);
    }

    public static void hideNative(int position) {
        // all is true here, so hiding does not depend on the unit being ready, unlike playNative.
        ArrayList<ControlItem> items = PluginControlDataCenter.findProductAllUnitsofType(SProduct.EMPTY, SType.Native, true);
        if (items.isEmpty()) return;
        ControlItem item = items.get(0);
        getModule(item.mProduct).hideNativeAd(position, item);
    }

    /**
     * The channel's login, or the plugin's own when the channel has none; the script hears whether
     * a user is stored.
     */
    public static void login() {
        // The channel returns whether it took the login over, and its callback result goes
        // straight to the platform.
        boolean handled = mChannel.login(new BooleanResultCB() {
            @Override
            public void OnResult(boolean result) {
                mPlatform.loginCallback(result);
            }
        });
        if (!handled) {
            UserManager.userLogin(new StringResultCB() {
                @Override
                public void OnResult(String result) {
                    // The string result is ignored; success means UserManager now holds a
                    // non-empty uid.
                    mPlatform.loginCallback(!UserManager.getUID().isEmpty());
                }
            });
        }
    }
}
