/*
 * Sends HTTP requests and returns the response body as one string. The POST form merges the
 * caller's JSON with user IDs from UserManager and game and device fields from Tools, URL-encodes
 * them all into a form body and posts it. The GET form fetches the URL exactly as given. Both use
 * 30-second connect and read timeouts, read a body only on HTTP 200, join its lines with the line
 * breaks dropped, and return "" for a non-200 reply or any exception, so an empty result cannot be
 * told apart from a failure.
 */
package com.quavoto.plugin.net;

import com.quavoto.plugin.func.UserManager;
import com.quavoto.plugin.helper.Tools;
import com.quavoto.plugin.item.GameInfo;
import com.quavoto.plugin.item.PhoneInfo;
import com.quavoto.plugin.util.LogHelper;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONObject;

public class NetConnect {
    /**
     * The caller's object is changed in place, and the fields put below overwrite any keys of the
     * same name it already had, so a caller cannot choose its own "uid", "app_id" and so on. A
     * null object is replaced by a new one.
     */
    public static String doExecute(String remoteUrl, JSONObject value) {
        //Parameter codes
        String encodeValue = "";
        try {
            if (value == null) {
                value = new JSONObject();
            }
            // Each call reads and parses the "user_info" file twice, once per getter.
            value.put("uid", UserManager.getUID());
            value.put("regTime", UserManager.getRegTime());
            
            // If either read yields null, the field access below throws and the catch at the end
            // of this block takes over.
            GameInfo game = Tools.readGameInfo();
            PhoneInfo phone = Tools.readPhoneInfo();
            
            value.put("app_id", game.appId);
            value.put("sign", game.sign);
            value.put("channel_id", game.channelId);
            value.put("uuid", phone.uuid);
            value.put("imei", phone.imei);
            value.put("imsi", phone.imsi);
            value.put("app_ver", game.versionCode);
            value.put("op", phone.operate);
            value.put("country", phone.country);
            // The SDK version sent is always the constant 1.
            value.put("sdk_ver", 1);
            value.put("pkg", game.pkg);
            value.put("icc_id", phone.iccid);
            value.put("devide", phone.device);
            value.put("net", phone.net);
            
            // Every key goes into the body, both the caller's own and the ones added above.
            Iterator<String> keyIt = value.keys();
            while (keyIt.hasNext()) {
                String key = keyIt.next();
                // Keys and values are URL-encoded as UTF-8 and a trailing "&" is left, e.g.
                // {a:1,b:2} gives "a=1&b=2&" (key order follows the JSONObject iterator).
                encodeValue += URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value.getString(key), "UTF-8") + "&";
            }
        } catch (Exception e) {
            // The exception is only printed: the request is still sent with whatever body was
            // built, which is "" if the failure came before the loop.
            e.printStackTrace();
        }
        OutputStream os = null;
        InputStream is = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(remoteUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            // Both limits are in milliseconds: 30 * 1000 = 30 seconds for connecting and for each
            // read.
            conn.setReadTimeout(30 * 1000);
            conn.setConnectTimeout(30 * 1000);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            // Getting the output stream opens the connection; the request completes once the body
            // is written and the response code is asked for.
            os = conn.getOutputStream();
            DataOutputStream param = new DataOutputStream(os);
            // The body is URL-encoded, so it is all ASCII and writeBytes sends it unchanged.
            param.writeBytes(encodeValue);
            param.flush();
            // Closing the DataOutputStream also closes os, so the next close and the one in
            // finally repeat it.
            param.close();
            os.close();
            
            // For any code but 200 no body is read and builder stays empty, so "" is returned.
            int responseCode = conn.getResponseCode();
            StringBuilder builder = new StringBuilder();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
                // Decodes with the platform's default charset.
                InputStreamReader isReader = new InputStreamReader(is);
                BufferedReader reader = new BufferedReader(isReader);
                String temp;
                // readLine strips line endings, so a reply of "a\nb" comes back as "ab".
                while ((temp = reader.readLine()) != null) {
                    builder.append(temp);
                }
                is.close();
            }
            conn.disconnect();

            // Logs the URL, the full encoded body and the reply after the exchange has finished.
            LogHelper.printE(url + " req begin:");
            LogHelper.printE("param = " + encodeValue);
            LogHelper.printE("result=" + builder.toString());

            return builder.toString();
        } catch (Exception e) {
            LogHelper.printE("net error:" + e.getMessage() );
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (Exception oe) {
                    oe.printStackTrace();
                }
            }

            if (is != null) {
                try {
                    is.close();
                } catch (Exception ie) {
                    ie.printStackTrace();
                }
            }

            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception ce) {
                    ce.printStackTrace();
                }
            }
        }
        // Reached only after an exception in the request block.
        return "";
    }

    /**
     * Sends no parameters and adds no user or device fields; any query must already be part of
     * remoteUrl.
     */
    public static String doExecute(String remoteUrl) {
        InputStream is = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(remoteUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setReadTimeout(30 * 1000);
            conn.setConnectTimeout(30 * 1000);
            // No body: with output enabled the connection would send the request as POST.
            conn.setDoOutput(false);
            conn.setDoInput(true);
            conn.setUseCaches(false);

            // Asking for the response code is what sends the request.
            int responseCode = conn.getResponseCode();
            StringBuilder builder = new StringBuilder();
            // A non-200 reply leaves builder empty and returns "".
            if (responseCode == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
                InputStreamReader isReader = new InputStreamReader(is);
                BufferedReader reader = new BufferedReader(isReader);
                String temp;
                // As in the POST form, line endings are dropped from the joined result.
                while ((temp = reader.readLine()) != null) {
                    builder.append(temp);
                }
                is.close();
            }
            conn.disconnect();

            LogHelper.printE(url + " req begin:");
            LogHelper.printE("result=" + builder.toString());

            return builder.toString();
        } catch (Exception e) {
            LogHelper.printE("net error:" + e.getMessage() );
            e.printStackTrace();
        } finally {
            // Repeats the close done above on success; the guard covers a failure before the
            // stream was read.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ie) {
                    ie.printStackTrace();
                }
            }

            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception ce) {
                    ce.printStackTrace();
                }
            }
        }
        // Reached only after an exception, such as a malformed URL or a timeout.
        return "";
    }
}
