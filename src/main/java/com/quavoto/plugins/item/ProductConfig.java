/*
 * Per-product settings read from control.json: the product's appId.
 */
package com.quavoto.plugins.item;

public class ProductConfig {
    public String mAppId;
}
