/*
 * Builds an UpdateDialog.Builder from an AlertDialogDescriptor: title, message, a positive button
 * and, for a TwoButtonAlertDialogDescriptor, a negative button. Button handlers run on the given
 * handler's thread.
 */
package com.netflix.mediaclient.ui.widget

import android.content.Context
import android.os.Handler
import com.netflix.mediaclient.service.error.AlertDialogDescriptor

object AlertDialogFactory {

    class TwoButtonAlertDialogDescriptor(
        title: String,
        message: String,
        posButtonText: String,
        posButtonHandler: Runnable?,
        val negButtonText: String,
        val negButtonHandler: Runnable?,
    ) : AlertDialogDescriptor(title, message, posButtonText, posButtonHandler)

    fun createDialog(context: Context, handler: Handler, descriptor: AlertDialogDescriptor): UpdateDialog.Builder {
        val builder = UpdateDialog.Builder(context)
        builder.setTitle(descriptor.title)
        builder.setMessage(descriptor.message)
        builder.setPositiveButton(descriptor.posButtonText) { _, _ ->
            descriptor.posButtonHandler?.let { handler.post(it) }
        }
        if (descriptor is TwoButtonAlertDialogDescriptor) {
            builder.setNegativeButton(descriptor.negButtonText) { _, _ ->
                descriptor.negButtonHandler?.let { handler.post(it) }
            }
        }
        return builder
    }
}
