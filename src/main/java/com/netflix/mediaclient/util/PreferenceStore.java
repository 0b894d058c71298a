/*
 * Typed reads and writes of numbers in the SDK's preferences file, the same file PreferenceUtils
 * uses.
 */
package com.netflix.mediaclient.util;

import android.content.Context;

public final class PreferenceStore {

    private PreferenceStore() {
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return PreferenceUtils.prefs(context).getInt(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return PreferenceUtils.prefs(context).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        PreferenceUtils.prefs(context).edit().putLong(key, value).apply();
    }
}
