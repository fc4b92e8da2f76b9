/*
 * Ad unit kinds; control.json's type strings must match these names exactly.
 */
package com.quavoto.plugins.module;

public enum SType {
    ScreenAd, Banner, Video, Native, OpenScreen
}
