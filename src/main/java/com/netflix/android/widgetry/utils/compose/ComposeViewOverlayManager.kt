/*
 * Keeps at most one ComposeView layered over the Activity's android.R.id.content group and swaps
 * composable content in and out of it. show creates that view on first use. Once the view exists,
 * show either replaces its content at once or appends the content to a queue. showNext takes one
 * queued entry per call, or detaches the view when the queue is empty. overlayView, disposeRef and
 * pending are shared by both methods.
 */
package com.netflix.android.widgetry.utils.compose

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag
import java.util.concurrent.atomic.AtomicReference

/**
 * Shows composable content in a [ComposeView] that is added over the Activity's content view.
 *
 * Only one ComposeView exists at any time. New content either replaces the current content right
 * away or is queued until [showNext].
 */
class ComposeViewOverlayManager(
    private val activity: ComponentActivity,
) {

    /**
     * Null means no overlay is attached, so the next show builds and attaches a fresh view.
     */
    private val overlayView: AtomicReference<ComposeView?> = AtomicReference(null)
    /**
     * Starts empty and is set each time content goes on screen, so show only reads it once a view
     * exists.
     */
    private val disposeRef: AtomicReference<() -> Unit> = AtomicReference()
    /**
     * Entries are taken from the front by showNext, so queued content is shown in arrival order.
     */
    private val pending = mutableListOf<PendingOverlay>()
    /**
     * If [replaceNow], the current content is disposed and replaced right away, otherwise the
     * content is queued until [showNext].
     */
    fun show(
        replaceNow: Boolean,
        onDispose: () -> Unit,
        content: @Composable () -> Unit
    ) {
        overlayView.getAndUpdate { view ->
            if (view != null) {
                if (replaceNow) {
                    // The outgoing content's callback runs before its composition is torn down and
                    // the new callback is stored.
                    disposeRef.get().invoke()
                    view.disposeComposition()
                    view.setContent { content() }
                    disposeRef.set(onDispose)
                } else {
                    pending += PendingOverlay(content, onDispose)
                }
                view
            } else {
                val viewCompositionStrategy =
                    ViewCompositionStrategy.DisposeOnLifecycleDestroyed(activity)
                val createDestroyCompositionView = activity.findViewById<ViewGroup>(
                    android.R.id.content
                )
                    ?.let { contentView ->
                        ComposeView(activity).apply {
                            contentView.addView(this)
                            setViewCompositionStrategy(viewCompositionStrategy)
                            setViewTreeLifecycleOwner(activity)
                            setViewTreeSavedStateRegistryOwner(activity)
                        }
                    }

                // Without a content view nothing is shown and onDispose is never stored.
                // overlayView stays null, so the next show retries creation.
                if (createDestroyCompositionView == null) {
                    Log.warn(
                        getLogTag(),
                        "Couldn't create compose overlay view"
                    )
                    null
                } else {
                    createDestroyCompositionView.setContent { content() }
                    disposeRef.set(onDispose)
                    createDestroyCompositionView
                }
            }
        }
    }

    /**
     * If there's a [pending] overlay, replace the previous one with that, otherwise remove the
     * previous content from the hierarchy.
     */
    fun showNext() {
        val pending = pending.removeFirstOrNull()
        if (pending != null) {
            // If the view was already removed, view is null and the dequeued entry is dropped
            // unshown.
            overlayView.getAndUpdate { view ->
                view?.apply {
                    disposeRef.get().invoke()
                    disposeComposition()
                    setContent { pending.content() }
                    disposeRef.set(pending.onDispose)
                }
            }
        } else {
            overlayView.getAndUpdate { view ->
                if (view != null) {
                    disposeRef.get().invoke()
                    activity.findViewById<ViewGroup>(android.R.id.content)
                        ?.removeView(view)
                }
                // Resetting to null lets a later show recreate and re-attach a view.
                null
            }
        }
    }

    companion object : LogTag("ComposeViewOverlayManager")
}
