/*
 * Draws a portrait game billboard as a square background artwork darkened toward its bottom, with
 * a play button, a centered column of box art, title, optional subtitle, and an eyebrow plus
 * rating and metadata row. ConstraintLayout places three referenced children: the button against
 * the parent end, the background from the parent top, and the content column relative to the
 * parent top and background bottom. The rating icon is resolved once per content advisory and shown only
 * next to metadata.
 */
package com.netflix.mediaclient.ui.gdp.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.text.TextComponents
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.TextTokens
import com.netflix.imageloader.HawkinsImage
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisoryProvider

/**
 * Renders the billboard from plain strings and the advisory, and calls onPlayClick when the play
 * button is tapped. Blank subtitles, a null eyebrow and null metadata each drop their parts of the
 * layout.
 */
@Composable
internal fun GameMotionBillboardPortrait(
    backgroundImageUrl: String,
    boxArtUrl: String,
    title: String,
    subtitle: String?,
    eyebrow: String?,
    isPlayEnabled: Boolean,
    contentAdvisory: ContentAdvisory,
    metadata: String?,
    onPlayClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ConstraintLayout(modifier = modifier) {
        // These references tie each child's constrainAs block to the constraints of the others, so
        // the content column can link to the background's edge.
        val (button, background, content) = createRefs()
        val backgroundShape = RoundedCornerShape(6.dp)
        val logoShape = RoundedCornerShape(16.dp)

        // An icon-only secondary button, since label is null.
        HawkinsButton(
            onClick = onPlayClick,
            type = HawkinsButtonType.Secondary,
            icon = HawkinsIcon.Play,
            label = null,
            modifier =
                Modifier.constrainAs(button) {
                    end.linkTo(parent.end)
                },
            enabled = isPlayEnabled,
        )
        // Crop fills the square bounds without distortion. The clip comes before the gradient in
        // the chain, so the darkening also keeps the 6dp rounded corners.
        HawkinsImage(
            uri = backgroundImageUrl,
            contentDescription = null,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clip(backgroundShape)
                    .constrainAs(background) {
                        top.linkTo(parent.top)
                    }.zIndex(-1f)
                    .drawWithCache {
                        // drawWithCache builds this brush once for a given size, and the gradient
                        // spans the full drawn height, from transparent at the top to black at the
                        // bottom.
                        val brush = Brush.verticalGradient(listOf(Color.Transparent, Color.Black))
                        // Multiplies the brush over the drawn artwork.
                        onDrawWithContent {
                            drawContent()
                            // The rectangle is drawn after drawContent so it blends over the
                            // artwork. With Multiply, the transparent top leaves the image as it
                            // is, and the black bottom fades it to black.
                            drawRect(brush = brush, blendMode = BlendMode.Multiply)
                        }
                    },
            placeholder = {},
            contentScale = ContentScale.Crop,
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .padding(horizontal = 24.dp, vertical = 12.dp)
                .constrainAs(content) {
                    top.linkTo(parent.top)
                    // Both vertical edges of the column are linked, so its vertical position
                    // follows the parent top and the background's bottom edge.
                    bottom.linkTo(background.bottom)
                }
        ) {
            // The 96dp box art is clipped with the 16dp shape, giving the logo rounder corners
            // than the background.
            HawkinsImage(
                uri = boxArtUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(96.dp)
                    .aspectRatio(1f)
                    .clip(logoShape),
                placeholder = {},
                contentScale = ContentScale.Crop,
            )
            Spacer(modifier = Modifier.height(8.dp))
            TextComponents.Text(
                text = title,
                emphasis = TextTokens.Emphasis.Primary,
                typography = TextTokens.Typography.Title,
                textAlign = TextAlign.Center,
            )

            // Null, empty and whitespace-only subtitles all skip the subtitle line.
            if (!subtitle.isNullOrBlank()) {
                TextComponents.Text(
                    text = subtitle,
                    emphasis = TextTokens.Emphasis.Primary,
                    typography = TextTokens.Typography.Subtitle,
                    textAlign = TextAlign.Center,
                )
            }
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Only null hides the eyebrow, so an empty string still adds the 12dp gap before
                // the rating row.
                if (eyebrow != null) {
                    TextComponents.Text(
                        text = eyebrow,
                        emphasis = TextTokens.Emphasis.Secondary,
                        typography = TextTokens.Typography.Eyebrow,
                    )
                    Spacer(modifier = Modifier.size(12.dp))
                }

                val context = LocalContext.current
                // Keying remember on the advisory reruns the provider lookup only when a different
                // advisory arrives. The result may be null, meaning no rating icon is drawn.
                val ratingResId = remember(contentAdvisory) {
                    ContentAdvisoryProvider.getProvider(contentAdvisory.advisoryBoard)
                        .getRatingIconResource(context, contentAdvisory, true)
                }

                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Without metadata, neither the rating icon nor the text appears, even when a
                    // rating resource exists.
                    if (metadata != null) {
                        // The empty contentDescription marks the icon as decorative for
                        // accessibility services.
                        ratingResId?.let { iconRes ->
                            Image(
                                painter = painterResource(iconRes),
                                contentDescription = "",
                                modifier = Modifier.padding(end = 4.dp)
                            )
                        }

                        // softWrap is false, so long metadata stays on one line and ends with an
                        // ellipsis.
                        TextComponents.Text(
                            text = metadata,
                            emphasis = TextTokens.Emphasis.Primary,
                            typography = TextTokens.Typography.Metadata,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }
        }
    }
}
