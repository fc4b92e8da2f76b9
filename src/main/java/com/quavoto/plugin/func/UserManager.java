/*
 * Runs a login request in the background, saves the reply's "data" object to the "user_info" file,
 * and reads "uid" and "regTime" back from that file. userLogin uses a static AtomicBoolean so only
 * one login runs at a time, and clears it in finally whatever the outcome. NetConnect.doExecute
 * calls getUID and getRegTime itself, so each request carries the values saved by the last login,
 * or empty strings before the first one. The callback runs on the worker thread.
 */
package com.quavoto.plugin.func;

import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugin.helper.DataFileUtil;
import com.quavoto.plugin.helper.PropertyHelper;
import com.quavoto.plugin.net.NetConnect;
import com.quavoto.plugin.util.LogHelper;
import com.quavoto.plugins.callbacks.StringResultCB;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class UserManager {
    /**
     * Shared by all callers; true only while a login thread is running.
     */
    private static AtomicBoolean mLoginFlag = new AtomicBoolean(false);


    public static void userLogin(final StringResultCB callback) {
        // Checked and set in one step, so of two threads calling together only one starts a login.
        if (!mLoginFlag.compareAndSet(false, true)) {
            // A caller arriving during a running login returns here and its callback is never
            // invoked.
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    LogHelper.printE("login start");

                    // With no "login_url" configured the URL is "", the request fails inside
                    // doExecute and "" comes back, so the callback gets "".
                    String url = PropertyHelper.readConfig(AppConfig.getContext(), "login_url", "");
                    JSONObject sendData = new JSONObject();
                    // doExecute adds the uid, game and device fields to this empty object, and
                    // returns "" on any network error or non-200 reply.
                    String result = NetConnect.doExecute(url, sendData);
                    // An empty or non-JSON reply throws here; the catch then answers "".
                    JSONObject resObj = new JSONObject(result);
                    JSONObject userData = resObj.optJSONObject("data");
                    // A reply with no "data" object leaves the saved user info as it was, but the
                    // callback still gets the whole reply.
                    if (userData != null) {
                        saveUserInfo(userData);
                    }

                    if (callback != null) {
                        callback.OnResult(result);
                    }
                } catch (Exception e) {
                    LogHelper.printE("login ex:" + e.getMessage());
                    e.printStackTrace();
                    if (callback != null) {
                        callback.OnResult("");
                    }
                } finally {
                    // Cleared even after a failure, so a failed login does not block later calls.
                    mLoginFlag.set(false);
                }
            }
        }).start();
    }


    /**
     * Parses the file on every call; a missing file (default ""), unparsable content or a missing
     * key all give "".
     */
    public static String getUID() {
        try {
            String strUser = DataFileUtil.readFromFile("user_info", "");
            JSONObject userObj = new JSONObject(strUser);
            return userObj.optString("uid", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }


    /**
     * Same read as getUID, for the "regTime" key.
     */
    public static String getRegTime() {
        try {
            String strUser = DataFileUtil.readFromFile("user_info", "");
            JSONObject userObj = new JSONObject(strUser);
            return userObj.optString("regTime", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Replaces the whole file with the given object; a null argument throws inside the try and is
     * only printed.
     */
    public static void saveUserInfo(JSONObject userObj) {
        try {
            DataFileUtil.saveToFile("user_info", userObj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
