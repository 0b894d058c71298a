/*
 * Base of the dialogs shown over the SDK's NetflixActivity screens (welcome, register, confirm
 * trial, account found). It sizes the dialog window to a share of the screen width, capped in dp.
 */
package com.netflix.mediaclient.ui.widget

import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import kotlin.math.min

abstract class NetflixDialogFragment : DialogFragment() {

    /**
     * Makes the dialog window [percentage]% of the screen width, but never wider than [maxWidthDp];
     * the height wraps the content.
     */
    fun setWidthPercent(percentage: Int, maxWidthDp: Int) {
        setWidthPercent(this, percentage, maxWidthDp)
    }

    companion object {
        fun setWidthPercent(fragment: DialogFragment, percentage: Int, maxWidthDp: Int) {
            val metrics = fragment.resources.displayMetrics
            val width = min(
                metrics.widthPixels * percentage / 100,
                (maxWidthDp * metrics.density).toInt()
            )
            fragment.dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
