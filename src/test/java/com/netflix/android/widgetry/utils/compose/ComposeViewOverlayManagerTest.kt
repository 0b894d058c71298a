/*
 * Checks how ComposeViewOverlayManager shows composables over an activity. Each overlay is a
 * ComposeView added to the activity's content view. A second overlay waits until showNext, and a
 * replaceNow overlay takes over at once. The shown list records, in order, each overlay whose
 * content actually composed.
 */
package com.netflix.android.widgetry.utils.compose

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.ComposeView
import com.example.hostgame.HostAppRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(HostAppRunner::class)
class ComposeViewOverlayManagerTest {
    private val activity = Robolectric.buildActivity<ComponentActivity>(ComponentActivity::class.java).setup().get()
    private val content: ViewGroup = checkNotNull(activity.findViewById<ViewGroup>(android.R.id.content))
    private val shown = mutableListOf<String>()
    private val manager = ComposeViewOverlayManager(activity)

    /**
     * Counts the ComposeView children of the content view: 1 while an overlay is up, 0 once it is
     * removed.
     */
    private fun overlays() = (0 until content.childCount).count { content.getChildAt(it) is ComposeView }

    private fun show(name: String, replaceNow: Boolean = false) {
        manager.show(replaceNow, onDispose = {}) { SideEffect { shown += name } }
        // Idles the main looper so the view attaches and composes; without this the SideEffect
        // never runs and shown stays empty.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun overlayIsDrawnOverTheScreenAndLeavesWhenNothingWaits() {
        show("tooltip")
        assertEquals(1, overlays())
        assertEquals(listOf("tooltip"), shown)

        manager.showNext()
        assertEquals(0, overlays())
    }

    @Test
    fun secondOverlayWaitsForTheFirstUnlessItReplacesIt() {
        show("first")
        show("second")
        // The second overlay is queued, not composed, while the first is still up.
        assertEquals(listOf("first"), shown)

        manager.showNext()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("first", "second"), shown)

        show("third", replaceNow = true)
        assertEquals(listOf("first", "second", "third"), shown)
        // The replacing overlay takes the old one's place rather than stacking on it, so the count
        // stays at one.
        assertEquals(1, overlays())
    }
}
