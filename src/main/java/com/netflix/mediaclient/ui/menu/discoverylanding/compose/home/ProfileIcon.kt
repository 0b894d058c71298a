/*
 * Draws a tappable profile entry with an avatar, an optional online-status dot, the profile name,
 * a chevron and an optional handle. Three state flows feed it, so the entry recomposes whenever
 * the profile, user type or visibility setting emits a new value. When no profile is loaded, the
 * name falls back to a guest or member string. That same name goes into the accessibility text on
 * the outer clickable box, and test tags on each part let UI tests find them.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.games.social.ui.models.OnlineVisibilitySettingWrapper
import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.component.icon.Icon
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.TokenResolver
import com.netflix.hawkins.consumer.tokens.color.resolveColor
import com.netflix.imageloader.AsyncImage
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.applyTestTag
import com.netflix.nfgsdk.R
import kotlinx.coroutines.flow.StateFlow

/**
 * Applied to the outer clickable box, so tests can target the whole tap area, while the inner tags
 * point at its separate parts.
 */
const val TEST_TAG_PROFILE_ICON = "Test Tag ProfileIcon"

@Composable
fun ProfileIcon(
    profileFlow: StateFlow<UserProfile?>,
    userTypeFlow: StateFlow<UserType?>,
    visibilityFlow: StateFlow<OnlineVisibilitySettingWrapper?>,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Collection follows the lifecycle of the composition's owner. Until a flow emits, each state
    // holds that StateFlow's current value, which may be null.
    val profile by profileFlow.collectAsStateWithLifecycle()
    val userType by userTypeFlow.collectAsStateWithLifecycle()
    val profileVisibility by visibilityFlow.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // A loaded profile's name always wins, even for a GUEST user type. With no profile, GUEST gets
    // the guest name, and any other type, including a null one, gets the member fallback.
    val profileName = profile?.profileName
        ?: if (userType == UserType.GUEST) {
            stringResource(R.string.guest_mode_guest_name)
        } else {
            stringResource(R.string.guest_mode_member_profile_name_fallback)
        }

    // Keyed on the profile and name, so this text is rebuilt whenever either of them changes.
    val accessibilityText = remember(profile, profileName) {
        // Any non-null handle, blank ones included, selects the formatter that takes both the name
        // and the handle; with no handle, only the name is formatted.
        profile?.fullHandle?.let {
            context.getString(
                R.string.accessibility_select_profile_with_handle_formatter,
                profileName,
                it
            )
        } ?: context.getString(R.string.accessibility_select_profile_formatter, profileName)
    }

    // The caller's modifier comes first, so any size or padding it sets wraps the semantics, the
    // click target and the tag added after it.
    Box(
        modifier = modifier
            .semantics {
                contentDescription = accessibilityText
            }
            .clickable(onClick = onClick)
            .applyTestTag(TEST_TAG_PROFILE_ICON)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .applyTestTag("ProfileIcon")
        ) {
            // The 40dp box is 4dp larger than the avatar, which leaves room at the top and end for
            // the status dot to sit over the avatar's corner.
            Box(
                modifier = Modifier.size(40.dp)
            ) {
                // The avatar has no description of its own because the outer box already carries
                // one. An empty error slot means a failed load shows nothing inside the 36dp area.
                AsyncImage(
                    model = profile?.avatarUrl,
                    contentDescription = null,
                    error = { },
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .size(36.dp)
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(6.dp))
                        .align(Alignment.BottomStart)
                        .applyTestTag("ProfileIcon_profile_image")
                )
                // The dot appears only when a visibility setting is present.
                // RoundedCornerShape(50) means 50 percent corners, which makes a 12dp circle with
                // a 2dp black ring in the setting's status colour.
                profileVisibility?.let { visibility ->
                    Box(
                        modifier = Modifier
                            .background(
                                color = resolveColor(visibility.statusColor()),
                                shape = RoundedCornerShape(50)
                            )
                            .border(
                                width = 2.dp,
                                color = Color.Black,
                                shape = RoundedCornerShape(50)
                            )
                            .align(Alignment.TopEnd)
                            .size(12.dp)
                            .applyTestTag(visibility.statusTestTag())
                    )
                }
            }
            // Name and handle take at most half of the available width
            BoxWithConstraints {
                val maxWidthDp: Dp = maxWidth
                // For example, with 300dp available, widthIn caps the column at 150dp. Because the
                // padding comes after widthIn, that 150dp includes the 8dp start padding, so the
                // text gets at most 142dp.
                val targetWidth = maxWidthDp * 0.5f

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .widthIn(
                            max = targetWidth
                        )
                        .padding(start = 8.dp)
                        .padding(vertical = 4.dp)
                ) {
                    Row(verticalAlignment = Alignment.Top) {
                        // The name wraps to at most two lines and then ends in an ellipsis; the
                        // chevron beside it is centred vertically against the name's height.
                        Text(
                            text = profileName,
                            color = TokenResolver.ColorToken.TextPrimary,
                            typography = TokenResolver.TypographyToken.Strong,
                            fontSize = 15.sp,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = true,
                            maxLines = 2,
                            modifier = Modifier.applyTestTag("ProfileIcon_profile_name"),
                        )
                        Icon(
                            icon = HawkinsIcon.Chevron,
                            contentDescription = null,
                            size = HawkinsIconSize.Small,
                            color = TokenResolver.ColorToken.Icon,
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .align(Alignment.CenterVertically)
                                .applyTestTag("ProfileIcon_chevron")
                        )
                    }

                    // Null and blank handles both hide this line, so the column then holds only
                    // the name row.
                    val handleName = profile?.fullHandle?.takeIf { it.isNotBlank() }
                    if (handleName != null) {
                        Text(
                            text = handleName,
                            color = TokenResolver.ColorToken.TextSecondary,
                            typography = TokenResolver.TypographyToken.Regular,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = true,
                            maxLines = 1,
                            modifier = Modifier.applyTestTag("ProfileIcon_handle_name")
                        )
                    }
                }
            }
        }
    }

}
