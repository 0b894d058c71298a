/*
 * The SDK's image view, used by the bound sign-in layouts (the login form's back button) and by
 * the profile tiles, which show an image from a URL over a placeholder.
 */
package com.netflix.mediaclient.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

open class NetflixImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    /** Shows [placeholder], then the image at [url] once loaded; a null url keeps the placeholder. */
    fun showImage(url: String?, placeholder: Drawable?) {
        setImageDrawable(placeholder)
        if (url != null) {
            Glide.with(context).load(url).placeholder(placeholder).into(this)
        }
    }
}
