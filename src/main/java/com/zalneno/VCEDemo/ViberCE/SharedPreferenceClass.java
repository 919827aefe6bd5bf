/*
 * Wraps one private preferences file named VCEDemoPref. Each accessor fetches that file through
 * prefs with the caller's context, so callers need no instance and any context of the app reaches
 * the same stored values.
 */
package com.zalneno.VCEDemo.ViberCE;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static reads and writes on the app's single preferences file.
 */
public class SharedPreferenceClass {
    private static final String PREF_NAME = "VCEDemoPref";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get that follows sees the new value even before the disk write ends.
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
