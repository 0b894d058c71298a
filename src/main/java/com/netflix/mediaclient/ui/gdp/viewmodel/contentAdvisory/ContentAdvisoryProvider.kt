/*
 * Finds the rating icon of a content advisory. The SDK bundles no rating icons, so no board has
 * one and the billboard shows the metadata text alone.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import androidx.annotation.DrawableRes

interface ContentAdvisoryProvider {
    /** The icon for [advisory], or null when there is none; [large] picks the large size. */
    @DrawableRes
    fun getRatingIconResource(context: Context, advisory: ContentAdvisory, large: Boolean): Int?

    companion object {
        private val noIcons = object : ContentAdvisoryProvider {
            override fun getRatingIconResource(context: Context, advisory: ContentAdvisory, large: Boolean): Int? = null
        }

        fun getProvider(advisoryBoard: String?): ContentAdvisoryProvider = noIcons
    }
}
