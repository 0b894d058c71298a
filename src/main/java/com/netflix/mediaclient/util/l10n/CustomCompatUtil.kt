/*
 * Contexts whose resources use the user's locale (UserLocaleProvider) rather than the host's.
 */
package com.netflix.mediaclient.util.l10n

import android.content.Context
import android.content.res.Configuration
import com.netflix.mediaclient.service.user.UserLocaleProvider

object CustomCompatUtil {
    @JvmStatic
    fun getLocalizedContext(context: Context): Context {
        val locale = UserLocaleProvider.forContext(context).current().toLocale()
        return context.createConfigurationContext(
            LocaleConfigs.applyLocale(Configuration(context.resources.configuration), locale)
        )
    }
}
