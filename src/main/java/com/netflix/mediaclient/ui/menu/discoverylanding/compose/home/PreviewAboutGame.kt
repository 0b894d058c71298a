/*
 * Emits the shared fakeMenuABoutGame value into a MenuAboutGame LiveData builder for previews.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import androidx.lifecycle.LiveDataScope
import com.netflix.mediaclient.ui.menu.MenuAboutGame
import com.netflix.mediaclient.ui.menu.fakeMenuABoutGame

internal suspend fun LiveDataScope<MenuAboutGame>.emitPreviewAboutGame() {
    emit(value = fakeMenuABoutGame)
}
