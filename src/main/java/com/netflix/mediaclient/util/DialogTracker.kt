/*
 * Remembers the dialog a NetflixActivity showed last (weakly, so it does not outlive its window).
 */
package com.netflix.mediaclient.util

import android.app.Dialog
import java.lang.ref.WeakReference

object DialogTracker {
    private var last: WeakReference<Dialog>? = null

    fun set(dialog: Dialog) {
        last = WeakReference(dialog)
    }
}
