/*
 * Device identity that Tools.readPhoneInfo fills; unavailable telephony ids are empty strings.
 */
package com.quavoto.plugin.item;

public class PhoneInfo {
    public String uuid;
    public String imei;
    public String imsi;
    public String iccid;
    public String operate;
    public String country;
    public String device;
    public String net;
}
