/*
 * Parses the HTML markup of localized strings (links, bold) into styled text.
 */
package com.netflix.mediaclient.util

import android.text.Html
import android.text.Spanned

object HtmlUtils {
    @JvmStatic
    fun fromHtml(html: String): Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
}
