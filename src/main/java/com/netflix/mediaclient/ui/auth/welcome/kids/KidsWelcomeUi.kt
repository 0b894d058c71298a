/*
 * The kids welcome screen: full-screen game art (the server image once it loads, else the default
 * billboard, else a plain backdrop) with a title, a next button and a privacy link at the bottom.
 * onImageLoad reports once per server image URL whether it loaded.
 */
package com.netflix.mediaclient.ui.auth.welcome.kids

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.netflix.imageloader.LocalImageRepository
import com.netflix.mediaclient.ui.auth.welcome.WelcomeCard
import com.netflix.nfgsdk.R

/**
 * Loads two images through the image repository in the composition and draws the first one
 * present: the server image, then the default billboard, then only the theme's background colour.
 * With no repository in the composition nothing is loaded and onImageLoad is never called.
 */
@Composable
fun KidsWelcomeUi(
    onNextClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    kidsImageUrl: String?,
    defaultBillboardUrl: String?,
    onImageLoad: (Boolean) -> Unit,
) {
    val repository = LocalImageRepository.current
    // Keyed on the URL, so a new kidsImageUrl drops the old bitmap, and the screen falls back to
    // the default art until the new one is loaded.
    var serverImage by remember(kidsImageUrl) { mutableStateOf<ImageBitmap?>(null) }
    var defaultImage by remember(defaultBillboardUrl) { mutableStateOf<ImageBitmap?>(null) }
    // Restarts whenever the URL or the repository changes. A null bitmap from load counts as a
    // failure, so onImageLoad(false) is reported; a null URL reports nothing.
    LaunchedEffect(kidsImageUrl, repository) {
        if (kidsImageUrl != null && repository != null) {
            serverImage = repository.load(kidsImageUrl)
            onImageLoad(serverImage != null)
        }
    }
    // The default art is loaded the same way, but its result is never reported.
    LaunchedEffect(defaultBillboardUrl, repository) {
        if (defaultBillboardUrl != null && repository != null) {
            defaultImage = repository.load(defaultBillboardUrl)
        }
    }
    Box(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        (serverImage ?: defaultImage)?.let {
            // Crop scales the art to cover the whole screen at its own aspect ratio, cutting off
            // what overflows.
            Image(
                bitmap = it,
                contentDescription = stringResource(R.string.welcome_kids_image),
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize(),
            )
        }
        // Declared after the image, so the Box draws the card on top of the art, pinned to the
        // bottom edge.
        WelcomeCard(
            title = stringResource(R.string.welcome_kids_title),
            message = null,
            buttons = listOf(stringResource(R.string.welcome_kids_next) to onNextClick),
            onPrivacyClick = onPrivacyClick,
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(32.dp),
            titleSize = 28.sp,
        )
    }
}
