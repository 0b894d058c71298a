/*
 * The content of a one-button alert: title, message, positive label and what the button runs.
 */
package com.netflix.mediaclient.service.error

open class AlertDialogDescriptor(
    val title: String,
    val message: String,
    val posButtonText: String,
    val posButtonHandler: Runnable?,
)
