/*
 * Default base for ChannelBase in which every hook does nothing or reports false. Each
 * Context-taking lifecycle method casts its Context to Activity and forwards to the matching
 * deprecated Activity-typed method, so a subclass can override either form. A subclass that
 * overrides an onActivity* method without calling super skips the deprecated method it would have
 * reached. onApplicationCreate forwards to onApplicationStart, while the other application hooks
 * are empty. login, getPaymentInfos, checkAllPay and pay never invoke their callbacks, so a caller
 * waiting on one gets no answer unless a subclass overrides it.
 */
package com.quavoto.plugin.inf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

import com.quavoto.plugin.util.LogHelper;
import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.callbacks.PayCallback;
import com.quavoto.plugins.callbacks.StringResultCB;

/**
 * sdk抽象类
 */
public class AbstractChannel implements ChannelBase {

    /**
     * Only writes a log line here.
     */
    @Override
    public void moreGame() {
        LogHelper.printI("moreGame!!!");
    }

    /**
     * The cast throws ClassCastException for a Context that is not an Activity, such as an
     * Application; the same holds for every onActivity* forwarder below.
     */
    @Override
    public void onActivityCreate(final Context context) {
        onCreate((Activity)context);
    }

    @Override
    public void onActivityStart(Context context) {
        onStart((Activity)context);
    }

    @Override
    public void onActivityPause(Context context) {
        onGamePause((Activity)context);
    }

    @Override
    public void onActivityResume(Context context) {
        onGameResume((Activity)context);
    }

    @Override
    public void onActivityRestart(Context context) {
        onRestart((Activity)context);
    }

    @Override
    public void onActivityNewIntent(Context context, Intent intent) {
        onNewIntent((Activity)context, intent);
    }

    @Override
    public void onActivityStop(Context context) {
        onStop((Activity)context);
    }

    @Override
    public void onActivityDestroy(Context context) {
        onDestroy((Activity)context);
    }

    @Override
    public void onActivityRes(Context context, int requestCode, int resultCode, Intent data) {
        onActivityResult((Activity)context, requestCode, resultCode, data);
    }

    /**
     * The forwarded result is returned unchanged; with the default onKeyDown it is false.
     */
    @Override
    public boolean onActivityKeyDown(Context context, int keyCode, KeyEvent event) {
        return onKeyDown((Activity)context, keyCode, event);
    }

    @Override
    public void onActivityConfigurationChanged(Context context, Configuration newConfig) {
        onConfigurationChanged((Activity)context, newConfig);
    }

    @Override
    public void onActivityRequestPermissionsResult(Context context, int requestCode, String[] permissions, int[] grantResults) {
        onRequestPermissionsResult((Activity)context, requestCode, permissions, grantResults);
    }

    /**
     * The one application hook that forwards anywhere: the Application is passed on as a Context.
     */
    @Override
    public void onApplicationCreate(Application app) {
        onApplicationStart(app);
    }

    /**
     * Empty and not forwarded, unlike the Activity hooks.
     */
    @Override
    public void attachBaseContext(Application context) {}

    @Override
    public void onApplicationConfigurationChanged(Application application, Configuration newConfig) {}

    @Override
    public void onApplicationTerminate(Application application) {}

    /**
     * Returns false without calling the callback.
     */
    @Override
    public boolean login(BooleanResultCB callback) {
        return false;
    }

    @Override
    public boolean getPaymentInfos(StringResultCB callback) {
        return false;
    }

    /**
     * The callback is never invoked here.
     */
    @Override
    public void checkAllPay(PayCallback callback) {

    }

    /**
     * The index is not used by this default.
     */
    @Override
    public boolean pay(int index, PayCallback callback) {
        return false;
    }

    /**
     * This method and the deprecated ones below are the targets of the onActivity* forwarders
     * above; their defaults are empty.
     */
    @Override
    @Deprecated
    public void onCreate(Activity activity) { }

    @Override
    @Deprecated
    public void onRestart(Activity activity) { }

    @Override
    @Deprecated
    public void onNewIntent(Activity activity, Intent intent) { }

    @Override
    @Deprecated
    public void onDestroy(Activity activity) { }
    
    @Override
    @Deprecated
    public void onStart(Activity activity){ }
    
    @Override
    @Deprecated
    public void onStop(Activity activity){ }
    
    @Override
    @Deprecated
    public void onGamePause(Activity activity){ }
    
    @Override
    @Deprecated
    public void onGameResume(Activity activity){ }
    
    @Override
    @Deprecated
    public void onConfigurationChanged(Activity activity,Configuration newConfig){ }
    
    @Override
    @Deprecated
    public void onActivityResult(Activity activity,int requestCode, int resultCode, Intent data){ }
    
    @Override
    @Deprecated
    public boolean onKeyDown(Activity activity,int keyCode, KeyEvent event){ return false; }
    
    @Override
    @Deprecated
    public void onRequestPermissionsResult(final Activity activity, int requestCode, String[] permissions, int[] grantResults) {}
    
    @Override
    @Deprecated
    public void onApplicationStart(Context context) {}
    
    /**
     * No method in this class calls exitGame; the default just reports false.
     */
    @Override
    @Deprecated
    public boolean exitGame() {
        return false;
    }
}
