/*
 * The SDK's alert dialog; its Builder is what AlertDialogFactory returns and NetflixActivity
 * displays.
 */
package com.netflix.mediaclient.ui.widget

import android.content.Context
import androidx.appcompat.app.AlertDialog

object UpdateDialog {
    class Builder(context: Context) : AlertDialog.Builder(context)
}
