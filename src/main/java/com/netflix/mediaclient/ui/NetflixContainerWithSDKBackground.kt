/*
 * The backdrop of the SDK's full-screen Compose screens: the default background colour behind the
 * whole window, with the screen's content on top.
 */
package com.netflix.mediaclient.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.hawkins.consumer.tokens.ColorTokens
import com.netflix.hawkins.consumer.tokens.color.resolveColor

@Composable
fun NetflixContainerWithSDKBackground(content: @Composable () -> Unit) {
    Box(modifier = Modifier.fillMaxSize().background(resolveColor(ColorTokens.Background.Default))) {
        content()
    }
}
