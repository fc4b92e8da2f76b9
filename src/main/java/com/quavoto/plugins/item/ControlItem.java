/*
 * PluginControlDataCenter.init fills these, and each Module uses them as map keys, compared by
 * identity.
 */
package com.quavoto.plugins.item;

import com.quavoto.plugins.module.SProduct;
import com.quavoto.plugins.module.SType;

/**
 * One ad unit of control.json.
 */
public class ControlItem {
    public SProduct mProduct;
    public SType mType;
    public String mUnitParam;
    public int mPosition;
}
