/*
 * The screen tests' look at a screen: draws a view with Robolectric's native graphics into a PNG in
 * the temporary directory (not kept).
 */
package com.netflix.mediaclient.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File

fun drawToPng(view: View, name: String) {
    val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    File(System.getProperty("java.io.tmpdir"), "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
