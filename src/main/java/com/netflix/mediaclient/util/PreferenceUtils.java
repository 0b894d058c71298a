/*
 * Reads and writes the SDK's settings in its one SharedPreferences file. Every write is applied at
 * once in memory and saved to disk in the background; applyChanges waits until the saved file has
 * caught up. resetLogoutState drops the state an earlier logout left behind.
 */
package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceUtils {

    private static final String PREFERENCES_FILE = "nfgsdk_preferences";

    private PreferenceUtils() {
    }

    /** The SDK's preferences file, shared with PreferenceStore. */
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    }

    public static String getStringPref(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    /** A null value removes the key. */
    public static void putStringPref(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getStringPref(context, key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        putStringPref(context, key, value);
    }

    public static void putIntPref(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void putLongPref(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void putBooleanPref(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        putBooleanPref(context, key, value);
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    /** Blocks until every write made so far is on disk. */
    public static void applyChanges(Context context) {
        prefs(context).edit().commit();
    }

    /**
     * Forgets the end-of-trial flag that a logout at the end of a trial sets, so that a new login
     * or account starts without it.
     */
    public static void resetLogoutState(Context context) {
        remove(context, "nf_user_end_of_trial");
    }
}
