/*
 * How the example game and the screen tests wait on an SDK screen and find its Compose content:
 * waitUntil runs the main looper (advancing its clock, on which the screens' delays run) until the
 * condition holds or a minute has passed, and tells which; composeRoot finds a Compose host in a
 * view tree.
 */
package com.example.hostgame

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import java.time.Duration
import org.robolectric.Shadows.shadowOf

fun waitUntil(condition: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + 60_000
    do {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        Thread.sleep(10)
    } while (!condition() && System.currentTimeMillis() < end)
    return condition()
}

fun View.composeRoot(): ViewRootForTest? = this as? ViewRootForTest
    ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).composeRoot() } }
