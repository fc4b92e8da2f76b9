/*
 * Runs one launch under Robolectric: the application, the launcher activity and its privacy
 * dialog, MainActivity, two script ad calls, a pause and resume, and a login against a local
 * LoginServer. It asserts nothing. After each stage, step prints the PluginSDK and ConchJNI log
 * lines added since the previous step, so the output reads as a trace of the launch.
 */
package com.quavoto.fqbbahh;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.quavoto.plugins.PluginAPI;
import com.quavoto.plugins.platform.LayaBoxSDK;
import com.quavoto.server.LoginServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as Android would, and prints what it reaches: the README's
 * start command (mvn -q test -Dtest=AppStart), kept out of the plain test run by its name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Count of log lines already handled; step prints only the lines after it.
     */
    private int mShown;

    private void step(String what) {
        System.out.println("== " + what);
        // The sublist runs from mShown to the current log size, so each line is printed at most
        // once.
        for (ShadowLog.LogItem item : ShadowLog.getLogs().subList(mShown, ShadowLog.getLogs().size())) {
            if (item.tag.equals("PluginSDK") || item.tag.equals("ConchJNI")) {
                System.out.println("   " + item.tag + ": " + item.msg);
            }
        }
        mShown = ShadowLog.getLogs().size();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        step("application " + app.getClass().getName() + " created");

        // The launcher class comes from the manifest, so the trace follows whatever activity it
        // declares.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        step(splash.getClass().getSimpleName() + " shows the privacy dialog; agree");
        // Agreeing lets the splash go on to the open screen and start the next activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.protocol_agree).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        step("open screen played, " + next.getComponent().getShortClassName() + " started");

        // Built with the intent that the splash started, so MainActivity gets the same extras.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        step("MainActivity created, ad units loaded");
        LayaBoxSDK.showRewardedVideo(1);
        step("the script asked for the rewarded video");
        LayaBoxSDK.showBanner();
        step("the script asked for the banner");
        // Pausing and resuming is what counts as a return from the background.
        main.pause().resume();
        step("back from the background: hot splash");

        LoginServer server = new LoginServer();
        server.start(LoginServer.PORT);
        PluginAPI.login();
        // Counts the script lines so far; the loop then polls up to ten seconds, 100 times 100 ms,
        // for a new ConchJNI line from the login before stopping the server.
        int scripts = ShadowLog.getLogsForTag("ConchJNI").size();
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("ConchJNI").size() == scripts; i++) {
            Thread.sleep(100);
        }
        server.stop();
        step("login against the login server stand-in");
    }
}
