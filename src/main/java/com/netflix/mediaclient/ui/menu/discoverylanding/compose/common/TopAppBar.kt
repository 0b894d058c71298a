/*
 * The collapsing top bar behaviour of the discovery home, over Material 3's: the bar collapses as
 * the page scrolls, and stays put when the page has no content to scroll. The wrappers keep
 * Material's experimental types inside this file.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

@OptIn(ExperimentalMaterial3Api::class)
class TopAppBarState internal constructor(internal val state: androidx.compose.material3.TopAppBarState)

@OptIn(ExperimentalMaterial3Api::class)
class TopAppBarScrollBehavior internal constructor(
    private val behavior: androidx.compose.material3.TopAppBarScrollBehavior,
) {
    /** Routes the page's scroll to the bar. */
    val nestedScrollConnection: NestedScrollConnection get() = behavior.nestedScrollConnection

    /** 0 while the bar is fully shown, 1 once it has collapsed. */
    val collapsedFraction: Float get() = behavior.state.collapsedFraction
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberTopAppBarState(): TopAppBarState {
    val state = androidx.compose.material3.rememberTopAppBarState()
    return remember(state) { TopAppBarState(state) }
}

object TopAppBarDefaults {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun exitUntilCollapsedScrollBehavior(state: TopAppBarState, hasNoContent: Boolean): TopAppBarScrollBehavior {
        val behavior = androidx.compose.material3.TopAppBarDefaults.exitUntilCollapsedScrollBehavior(
            state = state.state,
            canScroll = { !hasNoContent },
        )
        return remember(behavior) { TopAppBarScrollBehavior(behavior) }
    }
}
