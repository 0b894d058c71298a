/*
 * The body of the discovery home: the menu page's games (the catalogue's other games) over the
 * screen's gradient, one tappable row each. Each row reports its impression once and its tap
 * through the event handler.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.text.Title
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.hawkins.consumer.tokens.color.toColor
import com.netflix.imageloader.AsyncImage
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryViewState
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R

/**
 * The games come from uiState.data. While the page is null (still loading or failed), only the
 * header item is shown.
 */
@Composable
fun DiscoveryDeppPage(
    uiState: DiscoveryViewState,
    eventHandler: DiscoveryMenuFragmentEventHandler,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    gradientColors: List<Color>,
) {
    // The context is read during composition because the click lambda below cannot read
    // LocalContext. It is passed in EntityClicked so the handler can open the game's detail page.
    val context = LocalContext.current
    // elements() of the loaded page, or an empty list when no page is present.
    val games = uiState.data?.elements().orEmpty()
    // The gradient is drawn over the LazyColumn's own bounds, so it also fills the contentPadding
    // area around the rows.
    LazyColumn(
        modifier = modifier.background(Brush.verticalGradient(gradientColors)),
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The header is the first item whether or not there are any games.
        item {
            Title(
                text = stringResource(R.string.g2g_discovery_more_games),
                color = HawkinsTokens.ColorToken.SectionTitle.toColor(),
            )
        }
        // Keying rows by gameId ties each row's state, including its impression effect, to its
        // game when the list changes. LazyColumn rejects duplicate keys, so game ids must be
        // unique in a page.
        items(games, key = { it.gameId }) { game ->
            LaunchedEffect(game.gameId) {
                // Fires when the row enters the composition. Lazy rows scrolled off screen leave
                // the composition, so scrolling a game back into view reports its impression
                // again.
                eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.EntityImpression(game))
            }
            // The whole row, image and title together, is the tap target. The test tag carries the
            // game id, for example "DiscoveryGame-42".
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Each tap sends a new EntityClicked with this row's game; the handler
                        // decides what opens.
                        eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.EntityClicked(game, context))
                    }
                    .withTestTag("DiscoveryGame-${game.gameId}"),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The image is a 64dp square clipped to 8dp corners, with the sheet-background
                // colour behind it. The title doubles as its content description.
                AsyncImage(
                    model = game.imageUrl,
                    contentDescription = game.title,
                    modifier = Modifier
                        .size(64.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(HawkinsTokens.ColorToken.SheetBackground.toColor()),
                )
                // title may be the raw node id: DiscoveryViewModel falls back to it when the
                // game's detail query gives no title.
                Title(text = game.title, color = Color.White, typography = HawkinsTokens.Typography.Body)
            }
        }
    }
}
