/*
 * The game-info lines at the foot of the menu sheet (app and SDK versions, device id), observed
 * from the view model's LiveData while the sheet is shown.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.netflix.hawkins.consumer.component.text.Title
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.hawkins.consumer.tokens.color.toColor
import com.netflix.mediaclient.ui.menu.MenuAboutGame
import com.netflix.nfgsdk.R

/**
 * Renders nothing until the LiveData holds a value. After that it shows three body lines in the
 * section-title colour.
 */
@Composable
fun AboutGame(aboutGame: LiveData<MenuAboutGame>, modifier: Modifier = Modifier) {
    // The composition's lifecycle owner scopes the observation, so updates arrive only while that
    // owner is active.
    val owner = LocalLifecycleOwner.current
    // Seeded with the LiveData's current value so a value already present shows on the first
    // frame. It is re-created when a different LiveData is passed in.
    var info by remember(aboutGame) { mutableStateOf(aboutGame.value) }
    // Keyed on both the LiveData and the owner, so a change of either removes the old observer and
    // registers a new one. onDispose also removes it when the composable leaves the composition,
    // so the owner does not keep it.
    DisposableEffect(aboutGame, owner) {
        val observer = Observer<MenuAboutGame> { info = it }
        aboutGame.observe(owner, observer)
        onDispose { aboutGame.removeObserver(observer) }
    }
    // A null value here means nothing has been delivered yet, and the composable returns without
    // drawing.
    val about = info ?: return
    val color = HawkinsTokens.ColorToken.SectionTitle.toColor()
    Column(modifier = modifier) {
        // The app version line is formatted from two values, the version name and the build
        // version.
        Title(stringResource(R.string.g2g_discovery_app_version, about.appVersion, about.appBuildVersion), color, typography = HawkinsTokens.Typography.Body)
        Title(stringResource(R.string.g2g_discovery_sdk_version, about.ngpVersion), color, typography = HawkinsTokens.Typography.Body)
        Title(stringResource(R.string.g2g_discovery_esn, about.esn), color, typography = HawkinsTokens.Typography.Body)
    }
}
