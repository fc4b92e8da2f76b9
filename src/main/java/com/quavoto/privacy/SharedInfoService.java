/*
 * Keeps one boolean, whether the protocol was agreed, in the private preferences file
 * privacy_info, and reads false until it is set.
 */
package com.quavoto.privacy;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the user agreed to the protocol and asked not to be asked again.
 */
public class SharedInfoService {
    private static final String KEY_AGREE = "is_agree_protocol";
    private final SharedPreferences mPreferences;

    private SharedInfoService(Context context) {
        mPreferences = context.getSharedPreferences("privacy_info", Context.MODE_PRIVATE);
    }

    public static SharedInfoService getInstance(Context context) {
        // Each call makes a new wrapper, but all of them read and write the same named preferences
        // file.
        return new SharedInfoService(context);
    }

    public void setIsAgreeProtocol(boolean agree) {
        // apply writes to disk in the background but updates the in-memory value at once, so a
        // read straight after sees it.
        mPreferences.edit().putBoolean(KEY_AGREE, agree).apply();
    }

    public boolean getIsAgreeProtocol() {
        return mPreferences.getBoolean(KEY_AGREE, false);
    }
}
