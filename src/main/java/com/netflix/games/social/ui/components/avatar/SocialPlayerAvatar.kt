/*
 * Draws a social player's avatar, optionally with an online-presence indicator.
 * SocialPlayerAvatarWithPresence stacks the indicator and a padded avatar in a Box, and uses
 * bigSmallShape to pick the avatar's modifier and clip. The indicator and the clip share one
 * condition, a CONNECTED relationship with ONLINE presence, which is repeated in both places,
 * so the two must be changed together. Sizes and paddings come from the private dp values below,
 * chosen by whether avatarSize is Big.
 */
package com.netflix.games.social.ui.components.avatar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.ui.components.common.PlayerOnlineIndicator
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.mediaclient.ui.common.compose.PlayerAvatar
import com.netflix.mediaclient.ui.common.compose.PlayerAvatarSize
import com.netflix.mediaclient.ui.common.compose.bigAvatar
import com.netflix.mediaclient.ui.common.compose.miniAvatar

/**
 * Indicator sizes: 17.dp for Big avatars and 11.dp for every other size.
 */
private val bigSizeValue = 17.dp
private val smallSizeValue = 11.dp

/**
 * Inset of the avatar on all sides inside the Box, which leaves room for the indicator at the
 * corner.
 */
private val bigPaddingValue = 4.dp
private val smallPaddingValue = 3.dp

fun bigSize() = bigSizeValue
fun smallSize() = smallSizeValue

fun bigPadding() = bigPaddingValue
fun smallPadding() = smallPaddingValue

@Composable
fun SocialPlayerAvatar(
    player: SocialPlayer,
    modifier: Modifier = Modifier,
    avatarSize: PlayerAvatarSize = PlayerAvatarSize.Mini
) {
    PlayerAvatar(
        image = player.avatar(),
        name = player.name(),
        modifier = modifier,
        size = avatarSize
    )
}

@Composable
fun SocialPlayerAvatarWithPresence(
    player: SocialPlayer,
    modifier: Modifier = Modifier,
    avatarSize: PlayerAvatarSize = PlayerAvatarSize.Mini
) {
    // Layout is forced to left-to-right so the online indicator always sits at the top start corner
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        Box(modifier = modifier) {
            // Only connected, available players get the indicator, and the same test in
            // bigSmallShape clips the avatar, so the two always appear together.
            if (
                player.relationship() == SocialRelationship.CONNECTED &&
                player.presence() == PresenceStatus.ONLINE
            ) {
                PlayerOnlineIndicator(
                    presenceLevel = player.presence(),
                    modifier = Modifier.size(
                        if (avatarSize == PlayerAvatarSize.Big) {
                            bigSize()
                        } else {
                            smallSize()
                        }
                    )
                )
            }
            // Emitted after the indicator, so the Box draws the avatar over it; for example, Big
            // gives 4.dp of padding around the avatar against a 17.dp indicator.
            SocialPlayerAvatar(
                player = player,
                modifier = Modifier
                    .padding(if (avatarSize == PlayerAvatarSize.Big) bigPadding() else smallPadding())
                    .bigSmallShape(avatarSize, player),
                avatarSize = avatarSize
            )
        }
    }
}

fun Modifier.bigSmallShape(
    avatarSize: PlayerAvatarSize,
    player: SocialPlayer
): Modifier {
    // Any size other than Big, including the default Mini, falls to the mini branch.
    return if (avatarSize == PlayerAvatarSize.Big) {
        if (
            player.relationship() == SocialRelationship.CONNECTED &&
            player.presence() == PresenceStatus.ONLINE
        ) {
            // The cut-corner clip is applied only when the indicator is shown.
            bigAvatar().clip(BigAvatarCutCornerShape)
        } else {
            bigAvatar()
        }
    } else {
        if (
            player.relationship() == SocialRelationship.CONNECTED &&
            player.presence() == PresenceStatus.ONLINE
        ) {
            miniAvatar().clip(MiniAvatarCutCornerShape)
        } else {
            miniAvatar()
        }
    }
}
