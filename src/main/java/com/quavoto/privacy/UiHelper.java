package com.quavoto.privacy;

import android.content.Context;

public class UiHelper {
    /**
     * The id of a resource of the app by its name and type, such as ("agree_tip", "id").
     */
    public static int getId(String name, String type, Context context) {
        // Returns 0 when the app has no resource with that name and type.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
