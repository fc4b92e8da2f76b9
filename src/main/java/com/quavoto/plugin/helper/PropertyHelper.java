/*
 * Looks up single settings in the packaged config.properties asset, reloading the file on each
 * call.
 */
package com.quavoto.plugin.helper;

import android.content.Context;

import com.quavoto.plugin.util.LogHelper;

import java.io.InputStream;
import java.util.Properties;

public class PropertyHelper {
    /**
     * Reads key from assets/config.properties; defValue when the file or the key is missing.
     */
    public static String readConfig(Context context, String key, String defValue) {
        Properties properties = new Properties();
        try {
            InputStream is = context.getAssets().open("config.properties");
            properties.load(is);
            is.close();
        } catch (Exception e) {
            LogHelper.printE("config error:" + e.getMessage());
        }
        // This is reached even after a load failure, so an empty Properties gives defValue.
        return properties.getProperty(key, defValue);
    }
}
