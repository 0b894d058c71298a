/*
 * Stand-in for the outside image-loading library (com.netflix.imageloader), with only the members
 * the SDK screens call: one repository per activity that downloads an image URL into a bitmap
 * (kept in a small memory cache), and ProvideImageRepository, which hands it to the Compose tree.
 */
package com.netflix.imageloader

import android.app.Activity
import android.graphics.BitmapFactory
import android.util.LruCache
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

class ImageRepository private constructor() {
    private val cache = LruCache<String, ImageBitmap>(32)

    /** The image at [url], or null when it cannot be fetched or decoded. */
    suspend fun load(url: String): ImageBitmap? = cache.get(url) ?: withContext(Dispatchers.IO) {
        runCatching {
            URL(url).openStream().use { BitmapFactory.decodeStream(it) }?.asImageBitmap()
        }.getOrNull()
    }?.also { cache.put(url, it) }

    companion object {
        fun getInstance(activity: Activity): ImageRepository = ImageRepository()

        fun create(activity: Activity): ImageRepository = ImageRepository()
    }
}

val LocalImageRepository = staticCompositionLocalOf<ImageRepository?> { null }

@Composable
fun ProvideImageRepository(imageRepository: ImageRepository, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalImageRepository provides imageRepository, content = content)
}
