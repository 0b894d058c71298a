/*
 * A player's avatar: the image at the avatar URL, or the first letter of the player's name on a
 * coloured square while it loads or when there is none. Two sizes: Mini (lists) and Big (cards).
 */
package com.netflix.mediaclient.ui.common.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.netflix.imageloader.AsyncImage

/**
 * The edge length of the square avatar; the Big size also switches the fallback letter to 28sp.
 */
enum class PlayerAvatarSize(val dp: Dp) {
    Mini(40.dp),
    Big(64.dp),
}

fun Modifier.bigAvatar(): Modifier = size(PlayerAvatarSize.Big.dp)

fun Modifier.miniAvatar(): Modifier = size(PlayerAvatarSize.Mini.dp)

/**
 * Fallback square colours, chosen from the label's hash so the same name always gets the same
 * colour.
 */
private val avatarColors = listOf(Color(0xFF0071EB), Color(0xFFB9090B), Color(0xFF2E7D32), Color(0xFF6A1B9A))

@Composable
fun PlayerAvatar(
    icon: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    playerAvatarSize: PlayerAvatarSize = PlayerAvatarSize.Mini,
) {
    // A null description becomes the empty string: the fallback then shows no letter and, since
    // the hash of the empty string is 0, takes the first colour.
    val label = contentDescription.orEmpty()
    // Masking with 0x7fffffff clears the sign bit so the index is never negative: a hash of -5
    // becomes 2147483643, and 2147483643 % 4 is 3.
    val fallback: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize().background(avatarColors[(label.hashCode() and 0x7fffffff) % avatarColors.size]),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = label.take(1).uppercase(),
                color = Color.White,
                fontWeight = FontWeight.Bold,
                fontSize = if (playerAvatarSize == PlayerAvatarSize.Big) 28.sp else 16.sp,
            )
        }
    }
    // The description sits on the Box only when given; the image inside passes null so it is not
    // announced a second time.
    Box(
        modifier = Modifier
            .size(playerAvatarSize.dp)
            .then(modifier)
            .clip(RoundedCornerShape(4.dp))
            .semantics { if (contentDescription != null) this.contentDescription = contentDescription },
    ) {
        // Only values starting with http (which includes https) are loaded; anything else, such as
        // a bare file name, goes straight to the letter square.
        if (icon.isNullOrEmpty() || !icon.startsWith("http")) {
            fallback()
        } else {
            // The letter square stands in while the image loads and again if loading fails.
            AsyncImage(
                model = icon,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                placeholder = fallback,
                error = fallback,
                contentScale = ContentScale.Crop,
            )
        }
    }
}

/**
 * Same avatar with the size required and positional; it only renames the arguments.
 */
@Composable
fun PlayerAvatar(
    image: String?,
    name: String?,
    size: PlayerAvatarSize,
    modifier: Modifier = Modifier,
) {
    PlayerAvatar(icon = image, contentDescription = name, modifier = modifier, playerAvatarSize = size)
}
