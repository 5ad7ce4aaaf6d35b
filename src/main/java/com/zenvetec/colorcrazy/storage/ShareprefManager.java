package com.zenvetec.colorcrazy.storage;

import android.content.Context;

/**
 * The app's stored values, in one SharedPreferences file. A key never written reads as "".
 */
public class ShareprefManager {
    private static final String FILE = "ZENVETECLogin";

    public static String getValue(String key, Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setValue(String key, String value, Context context) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
