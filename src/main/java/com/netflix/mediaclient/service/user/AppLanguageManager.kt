/*
 * The language the SDK's screens use: the one chosen for the app if any, else the device's.
 * reset() drops the choice when the user signs out.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.util.PreferenceUtils
import java.util.Locale

class AppLanguageManager private constructor(private val context: Context) {
    fun getAppLocale(): Locale =
        PreferenceUtils.getString(context, PREF_APP_LANGUAGE, null)?.let(Locale::forLanguageTag) ?: Locale.getDefault()

    fun reset() {
        PreferenceUtils.remove(context, PREF_APP_LANGUAGE)
    }

    companion object {
        private const val PREF_APP_LANGUAGE = "nf_app_language"

        @JvmStatic
        fun getInstance(context: Context): AppLanguageManager = AppLanguageManager(context.applicationContext)
    }
}
