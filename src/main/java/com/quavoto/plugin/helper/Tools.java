/*
 * Builds the two info records from AppConfig's context. Game identity comes from config.properties
 * and the package. Device identity comes from a stored uuid, the telephony ids, the locale, the
 * model and the active network. Telephony ids and the network name become empty strings when
 * absent or refused, and versionCode stays 0 when the package lookup fails.
 */
package com.quavoto.plugin.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.quavoto.plugin.item.GameInfo;
import com.quavoto.plugin.item.PhoneInfo;

import java.util.Locale;
import java.util.UUID;

/**
 * The game and device fields that every request carries.
 */
public class Tools {
    public static GameInfo readGameInfo() {
        Context context = AppConfig.getContext();
        GameInfo info = new GameInfo();
        // Each key is read with an empty default, and readConfig reopens the asset for every key.
        info.appId = PropertyHelper.readConfig(context, "app_id", "");
        info.sign = PropertyHelper.readConfig(context, "sign", "");
        info.channelId = PropertyHelper.readConfig(context, "channel_id", "");
        info.pkg = context.getPackageName();
        try {
            // versionCode keeps its int default of 0 if the package lookup throws.
            info.versionCode = context.getPackageManager().getPackageInfo(info.pkg, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    public static PhoneInfo readPhoneInfo() {
        Context context = AppConfig.getContext();
        PhoneInfo info = new PhoneInfo();
        // Made once and kept, so the same install always sends the same uuid.
        info.uuid = DataFileUtil.readFromFile("uuid", "");
        // An empty read means there is no file yet, or it could not be read; a new random uuid is
        // then written for later calls.
        if (info.uuid.isEmpty()) {
            info.uuid = UUID.randomUUID().toString();
            DataFileUtil.saveToFile("uuid", info.uuid);
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        info.imei = "";
        info.imsi = "";
        info.iccid = "";
        info.operate = "";
        // Each id is read on its own: the system may refuse one (SecurityException) and give another.
        try {
            info.imei = orEmpty(tm.getDeviceId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            info.imsi = orEmpty(tm.getSubscriberId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            info.iccid = orEmpty(tm.getSimSerialNumber());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            info.operate = orEmpty(tm.getSimOperator());
        } catch (Exception e) {
            e.printStackTrace();
        }
        info.country = Locale.getDefault().getCountry();
        info.device = Build.MODEL;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network, net is an empty string rather than null.
        info.net = network == null ? "" : orEmpty(network.getTypeName());
        return info;
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
