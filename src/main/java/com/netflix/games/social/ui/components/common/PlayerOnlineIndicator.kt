/*
 * The round presence dot drawn at the top start corner of a player's avatar: green while the
 * player is online, grey otherwise. Its size comes from the modifier.
 */
package com.netflix.games.social.ui.components.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.netflix.games.social.PresenceStatus

private val OnlineColor = Color(0xFF46D369)
private val OfflineColor = Color(0xFF808080)

@Composable
fun PlayerOnlineIndicator(
    presenceLevel: PresenceStatus,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier
            .background(if (presenceLevel == PresenceStatus.ONLINE) OnlineColor else OfflineColor, CircleShape)
            .semantics { contentDescription = presenceLevel.name },
    )
}
