/*
 * Loads control.json per init into a product-to-config map and a flat, ordered unit list, then
 * answers unit lookups filtered by type, product and readiness. Readiness is asked of PluginAPI's
 * modules at lookup time, so results change as ads load. The JSON maps each SProduct name to an
 * object with an optional appId and an optional units array of type, unit and position.
 */
package com.quavoto.plugins;

import android.content.Context;

import com.quavoto.plugin.util.LogHelper;
import com.quavoto.plugins.item.ControlItem;
import com.quavoto.plugins.item.ProductConfig;
import com.quavoto.plugins.module.SProduct;
import com.quavoto.plugins.module.SType;
import com.quavoto.plugins.module.products.Module;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The products and ad units of assets/control.json.
 */
public class PluginControlDataCenter {
    private static HashMap<SProduct, ProductConfig> mConfigs = new HashMap<SProduct, ProductConfig>();
    private static ArrayList<ControlItem> mUnits = new ArrayList<ControlItem>();

    public static void init(Context context) {
        mConfigs = new HashMap<SProduct, ProductConfig>();
        // Both are replaced before parsing, so a failed parse keeps only what was added before the
        // error and nothing from an earlier init.
        mUnits = new ArrayList<ControlItem>();
        try {
            InputStream is = context.getAssets().open("control.json");
            byte[] data = new byte[is.available()];
            new DataInputStream(is).readFully(data);
            is.close();
            JSONObject root = new JSONObject(new String(data, "UTF-8"));
            Iterator<String> keys = root.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // valueOf throws on a key that is not an SProduct name, which ends parsing for all
                // remaining keys.
                SProduct product = SProduct.valueOf(key);
                JSONObject productObj = root.getJSONObject(key);
                ProductConfig config = new ProductConfig();
                config.mAppId = productObj.optString("appId", "");
                mConfigs.put(product, config);
                JSONArray units = productObj.optJSONArray("units");
                for (int i = 0; units != null && i < units.length(); i++) {
                    JSONObject unit = units.getJSONObject(i);
                    ControlItem item = new ControlItem();
                    item.mProduct = product;
                    // type is required and must be an SType name; unit defaults to an empty string
                    // and position to 0.
                    item.mType = SType.valueOf(unit.getString("type"));
                    item.mUnitParam = unit.optString("unit", "");
                    item.mPosition = unit.optInt("position", 0);
                    mUnits.add(item);
                }
            }
        } catch (Exception e) {
            LogHelper.printE("control.json error:" + e.getMessage());
        }
    }

    public static ProductConfig getProductConfig(SProduct product) {
        return mConfigs.get(product);
    }

    /**
     * The units of type, of product or of every product for EMPTY; all false keeps only the units
     * whose module says they are ready.
     */
    public static ArrayList<ControlItem> findProductAllUnitsofType(SProduct product, SType type, boolean all) {
        ArrayList<ControlItem> items = new ArrayList<ControlItem>();
        for (ControlItem item : mUnits) {
            // For example, product vivo with type Banner keeps only vivo banners, while product
            // EMPTY keeps the banners of every product.
            if (item.mType != type || (product != SProduct.EMPTY && item.mProduct != product)) {
                continue;
            }
            Module module = PluginAPI.getModule(item.mProduct);
            // With all set to false, a unit whose product has no module is dropped, since no
            // module can report it ready.
            if (all || (module != null && module.isLoadReady(item))) {
                items.add(item);
            }
        }
        return items;
    }
}
