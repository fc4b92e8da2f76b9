/*
 * Declares every hook a channel receives: the activity and application lifecycle, login, payment
 * queries and payments. It also keeps a deprecated set of older Activity-based lifecycle methods.
 * The boolean from login tells the caller whether the channel took the request; PluginAPI.login
 * falls back to its own user login when it is false.
 */
package com.quavoto.plugin.inf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.callbacks.PayCallback;
import com.quavoto.plugins.callbacks.StringResultCB;

/**
 * What the plugin asks of a channel; AbstractChannel gives every method a default.
 */
public interface ChannelBase {
    void moreGame();

    /**
     * PluginAPI calls this after every module has handled the activity create.
     */
    void onActivityCreate(Context context);

    void onActivityStart(Context context);

    /**
     * PluginAPI calls this after the modules' pause and before the LayaBox pause hook.
     */
    void onActivityPause(Context context);

    /**
     * PluginAPI calls this after the modules' resume and before the LayaBox resume hook.
     */
    void onActivityResume(Context context);

    void onActivityRestart(Context context);

    void onActivityNewIntent(Context context, Intent intent);

    void onActivityStop(Context context);

    void onActivityDestroy(Context context);

    void onActivityRes(Context context, int requestCode, int resultCode, Intent data);

    boolean onActivityKeyDown(Context context, int keyCode, KeyEvent event);

    void onActivityConfigurationChanged(Context context, Configuration newConfig);

    void onActivityRequestPermissionsResult(Context context, int requestCode, String[] permissions, int[] grantResults);

    /**
     * PluginAPI calls this last in its onApplicationCreate, after the modules were created.
     */
    void onApplicationCreate(Application app);

    void attachBaseContext(Application context);

    void onApplicationConfigurationChanged(Application application, Configuration newConfig);

    void onApplicationTerminate(Application application);

    /**
     * Return false to let PluginAPI run UserManager's login instead; the callback's result goes to
     * the platform's loginCallback.
     */
    boolean login(BooleanResultCB callback);

    boolean getPaymentInfos(StringResultCB callback);

    void checkAllPay(PayCallback callback);

    boolean pay(int index, PayCallback callback);

    @Deprecated
    void onCreate(Activity activity);

    @Deprecated
    void onRestart(Activity activity);

    @Deprecated
    void onNewIntent(Activity activity, Intent intent);

    @Deprecated
    void onDestroy(Activity activity);

    @Deprecated
    void onStart(Activity activity);

    @Deprecated
    void onStop(Activity activity);

    @Deprecated
    void onGamePause(Activity activity);

    @Deprecated
    void onGameResume(Activity activity);

    @Deprecated
    void onConfigurationChanged(Activity activity, Configuration newConfig);

    @Deprecated
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    @Deprecated
    boolean onKeyDown(Activity activity, int keyCode, KeyEvent event);

    @Deprecated
    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    @Deprecated
    void onApplicationStart(Context context);

    @Deprecated
    boolean exitGame();
}
