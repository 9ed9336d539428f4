package com.caldatec.util;

import android.content.Context;

/**
 * The SDK's values, kept in one SharedPreferences file, "mc_sdk".
 */
public class SPUtil {

    public static void putValue(Context context, String key, String value) {
        context.getSharedPreferences("mc_sdk", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
