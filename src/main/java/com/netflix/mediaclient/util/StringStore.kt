/*
 * A small string store over the SDK's preferences: get(key) reads a value, set and remove stage
 * changes, and apply() applies the staged changes.
 */
package com.netflix.mediaclient.util

import android.content.Context
import android.content.SharedPreferences

class StringStore(private val prefs: SharedPreferences) {
    private val editor = prefs.edit()

    constructor(context: Context) : this(PreferenceUtils.prefs(context))

    fun get(key: String): String? = prefs.getString(key, null)

    fun set(key: String, value: String) {
        editor.putString(key, value)
    }

    fun remove(key: String) {
        editor.remove(key)
    }

    fun apply() {
        editor.apply()
    }
}
