/*
 * Client-logging events a Compose screen hands to its logger, and the receiver that takes them.
 */
package com.netflix.mediaclient.ui.common.compose

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.unit.dp

interface ClEvent

fun interface ClEventHandler {
    fun onClEvent(clEvent: ClEvent)
}

/** True when a bottom sheet is wider than a phone's (600dp), where its content gets side insets. */
fun BoxWithConstraintsScope.overBottomSheetWidthThreshold(): Boolean = maxWidth > 600.dp
