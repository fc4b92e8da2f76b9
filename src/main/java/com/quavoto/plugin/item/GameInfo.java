/*
 * Game identity that Tools.readGameInfo fills from config and package.
 */
package com.quavoto.plugin.item;

public class GameInfo {
    public String appId;
    public String sign;
    public String channelId;
    public int versionCode;
    public String pkg;
}
