/*
 * Builds a notification view that inflates its text layout into itself. Setting title or body
 * updates the matching TextView's text and visibility straight away.
 */
package com.netflix.nfgsdk.internal.ui.notification.view.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.netflix.nfgsdk.databinding.TextNotificationBinding
import com.netflix.nfgsdk.internal.sdknotification.popup.NotificationsView

class TextNotificationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : NotificationsView(context, attrs, defStyleAttr) {

    @JvmField
    var binding: TextNotificationBinding = TextNotificationBinding.inflate(LayoutInflater.from(context), this)

    var title: String? = null
        set(value) {
            field = value

            value?.let {
                binding.titleText.text = it
                binding.titleText.visibility = View.VISIBLE
            } ?: run {
                binding.titleText.visibility = View.GONE
            }
        }

    var body: String? = null
        set(value) {
            field = value

            value?.let {
                binding.bodyText.text = it
                binding.bodyText.visibility = View.VISIBLE
            } ?: run {
                binding.bodyText.visibility = View.GONE
            }
        }
}
