/*
 * Writes a locale into a Configuration; a null locale leaves it as it is.
 */
package com.netflix.mediaclient.util.l10n

import android.content.res.Configuration
import java.util.Locale

object LocaleConfigs {
    fun applyLocale(configuration: Configuration, locale: Locale?): Configuration {
        if (locale != null) {
            configuration.setLocale(locale)
        }
        return configuration
    }
}
