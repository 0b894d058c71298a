/*
 * Helpers that assemble what a share sheet needs: the share text, a web link built from a deeplink
 * path, and a preview image. The image path fetches the app's icon from the package manager and
 * turns it into a bitmap. It writes the bitmap as a PNG into a fixed file under the cache
 * directory and exposes it through the app's FileProvider authority. Any failure along that path
 * is logged and becomes a null URI rather than an exception.
 */
package com.netflix.mediaclient.util

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri

import androidx.core.content.FileProvider

import com.netflix.games.sharing.ShareSheetConfig
import com.netflix.mediaclient.Log

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object CpuFrequencyMetricsCollectorInitializer1 {

    // Builds the share text, preferring the config's custom content builder when it yields a value.
    @JvmStatic
    fun CompositeMetrics(config: ShareSheetConfig, previewLink: String): String {
        config.content?.let { contentBuilder ->
            val customText = contentBuilder(config.title, config.description, previewLink)
            // A builder that returns null falls back to the default three-line layout below, so a
            // custom builder can decline on a per-call basis.
            if (customText != null) {
                return customText
            }
        }
        return "${config.title}\n${config.description}\n$previewLink"
    }

    @JvmStatic
    fun diff(path: String): String {
        // Adds a slash only when one is missing, so "games/1" and "/games/1" give the same link;
        // an empty deeplink yields just the origin plus "/".
        val cleanedDeeplink = if (path.startsWith("/")) path else "/$path"
        return "https://netflix.com$cleanedDeeplink"
    }

    // Writes the app icon to the cache and returns a FileProvider URI for it, or null on failure.
    @JvmStatic
    fun putMetric(context: Context): Uri? {
        return try {
            val packageManager = context.packageManager
            val applicationInfo = packageManager.getApplicationInfo(context.packageName, 0)
            val appIcon = packageManager.getApplicationIcon(applicationInfo)
            val iconBitmap = drawableToBitmap(appIcon)

            if (iconBitmap == null) {
                return null
            }

            val imagesDir = File(context.cacheDir, "images")
            if (!imagesDir.exists()) {
                imagesDir.mkdirs()
            }

            val file = File(imagesDir, "share_preview.png")

            // The file name is fixed, so each call replaces the previous preview instead of adding
            // files to the cache.
            if (file.exists()) {
                file.delete()
            }

            FileOutputStream(file).use { out ->
                iconBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
            }

            // The authority is the package name plus ".fileprovider", which must match a provider
            // declared for this app; otherwise the call throws and the general catch returns null.
            FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                file
            )
        } catch (e: PackageManager.NameNotFoundException) {
            Log.exception("ShareUtils", "Package name not found", e)
            null
        } catch (e: IOException) {
            Log.exception("ShareUtils", "Failed to write app icon to file", e)
            null
        } catch (e: Exception) {
            Log.exception("ShareUtils", "Failed to retrieve app icon URI for share sheet", e)
            null
        }
    }

    private fun drawableToBitmap(drawable: Drawable): Bitmap? {
        return try {
            // A BitmapDrawable's own bitmap is handed back directly, without drawing a copy.
            if (drawable is BitmapDrawable) {
                return drawable.bitmap
            }
            // Drawables with no intrinsic size report -1, as colour or some vector drawables do,
            // and are rendered at 256 px on that side.
            val width = drawable.intrinsicWidth.takeIf { it > 0 } ?: 256
            val height = drawable.intrinsicHeight.takeIf { it > 0 } ?: 256
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap
        } catch (e: Exception) {
            Log.exception("ShareUtils", "Failed to convert drawable to bitmap", e)
            null
        }
    }
}
