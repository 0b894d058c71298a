/*
 * Puts styled text that carries link spans (from HtmlUtils) into a text view.
 */
package com.netflix.mediaclient.text

import android.text.Spannable
import android.widget.TextView

object LinkUtils {
    @JvmStatic
    fun applyLinks(textView: TextView, text: Spannable) {
        textView.setText(text, TextView.BufferType.SPANNABLE)
    }
}
