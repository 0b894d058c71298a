/*
 * Stand-in for the outside image-loading library (com.netflix.imageloader): the composables that
 * draw a remote image. They fetch through the ImageRepository of the composition (or one for the
 * current activity) and show the placeholder while loading and the error slot when it fails.
 */
package com.netflix.imageloader

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext

@Composable
fun AsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    placeholder: @Composable () -> Unit = {},
    error: @Composable () -> Unit = {},
    contentScale: ContentScale = ContentScale.Fit,
) {
    val activity = LocalContext.current as? Activity
    val repository = LocalImageRepository.current ?: activity?.let { remember(it) { ImageRepository.getInstance(it) } }
    val url = model?.toString()
    var bitmap by remember(url) { mutableStateOf<ImageBitmap?>(null) }
    var failed by remember(url) { mutableStateOf(false) }
    LaunchedEffect(url, repository) {
        val loaded = if (url.isNullOrEmpty() || repository == null) null else repository.load(url)
        bitmap = loaded
        failed = loaded == null
    }
    val image = bitmap
    Box(modifier = modifier) {
        when {
            image != null -> Image(bitmap = image, contentDescription = contentDescription, contentScale = contentScale, modifier = Modifier.matchParentSize())
            failed -> error()
            else -> placeholder()
        }
    }
}

@Composable
fun HawkinsImage(
    uri: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    placeholder: @Composable () -> Unit = {},
    contentScale: ContentScale = ContentScale.Fit,
) {
    AsyncImage(model = uri, contentDescription = contentDescription, modifier = modifier, placeholder = placeholder, error = placeholder, contentScale = contentScale)
}

/** Hands the repository (and the library's tracking, none here) to the content. */
@Composable
fun TrackingCompositionLocals(imageRepository: ImageRepository, content: @Composable () -> Unit) {
    ProvideImageRepository(imageRepository, content)
}
