/*
 * Gives the locale the SDK's screens use: the app's current locale (first of the configuration's
 * locale list).
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.util.l10n.UserLocale

class UserLocaleProvider private constructor(private val context: Context) {

    fun current(): UserLocale =
        UserLocale(context.resources.configuration.locales[0].toLanguageTag())

    companion object {
        fun forContext(context: Context) = UserLocaleProvider(context)
    }
}
