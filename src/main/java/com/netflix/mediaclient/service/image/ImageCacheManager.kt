/*
 * The platform's image cache: its image loader fetches an image URL into a bitmap and keeps the
 * latest ones in memory. The in-game notifications are set up only where the platform has one.
 */
package com.netflix.mediaclient.service.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

class ImageCacheManager {
    val imageLoader = ImageLoader()
}

class ImageLoader {
    private val cache = LruCache<String, Bitmap>(32)

    /** The image at [url], or null when it cannot be fetched or decoded. */
    suspend fun load(url: String): Bitmap? = cache.get(url) ?: withContext(Dispatchers.IO) {
        runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
    }?.also { cache.put(url, it) }
}
