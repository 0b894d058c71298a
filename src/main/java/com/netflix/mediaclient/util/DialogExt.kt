/*
 * Shows a dialog built with AlertDialog.Builder, unless its activity is finishing or gone.
 */
package com.netflix.mediaclient.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AlertDialog

fun AlertDialog.Builder.showDialog(): AlertDialog? {
    var current: Context? = context
    while (current is ContextWrapper && current !is Activity) current = current.baseContext
    val activity = current as? Activity
    if (activity != null && (activity.isFinishing || activity.isDestroyed)) return null
    return show()
}
