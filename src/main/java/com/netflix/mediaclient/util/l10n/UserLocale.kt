/*
 * A user's locale as a BCP 47 language tag.
 */
package com.netflix.mediaclient.util.l10n

import java.util.Locale

data class UserLocale(val languageTag: String) {
    fun toLocale(): Locale = Locale.forLanguageTag(languageTag)

    /** The tag's region ("FR" for "fr-FR"), or null when the tag names none. */
    val countryCode: String? get() = toLocale().country.ifEmpty { null }
}
