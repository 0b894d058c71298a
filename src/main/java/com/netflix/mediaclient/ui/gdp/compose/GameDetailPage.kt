/*
 * The three pages GdpFragment shows for a game: the detail page (top bar with back and share, the
 * portrait billboard with its play button, the main call to action, description, media row, more
 * details and a row of similar games), a loading page while the game is fetched and an error page
 * when it cannot be. The call to action reads Play for an installed game and Get game otherwise;
 * both call onPlayCtaClicked, which decides between launching and the store.
 */
package com.netflix.mediaclient.ui.gdp.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.netflix.imageloader.HawkinsImage
import com.netflix.mediaclient.ui.gdp.compose.components.GameMotionBillboardPortrait
import com.netflix.mediaclient.ui.gdp.viewmodel.GameDetailPageData
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory
import com.netflix.nfgsdk.R

/**
 * Colours shared by the detail, loading and error pages, so all three sit on the same backdrop.
 */
private val PageBackground = Color(0xFF141414)
private val PrimaryText = Color.White
private val SecondaryText = Color(0xFFB3B3B3)
private val Tile = Color(0xFF2F2F2F)

/**
 * One vertically scrolling column, top to bottom: top bar, billboard, call to action, description,
 * media, more details, similar games and the bottom message. The optional sections are skipped
 * when their data is empty or blank, with no placeholder left behind.
 */
@Composable
internal fun GameDetailPage(
    portraitBillboard: String,
    landscapeBillboard: String,
    gameIcon: String,
    gameName: String,
    developer: String?,
    category: String?,
    isInstalled: Boolean,
    onPlayCtaClicked: () -> Unit,
    onShareClicked: () -> Unit,
    description: String,
    bottomBarMessage: String?,
    gameModes: List<String>,
    orientation: String?,
    media: List<String>,
    similarGames: List<GameDetailPageData.RelatedGame>,
    onSimilarGameClicked: (GameDetailPageData.RelatedGame) -> Unit,
    advisory: ContentAdvisory,
    certificationDescription: String?,
    moreGameDetails: GameDetailPageData.MoreGameDetails,
    onBackClicked: () -> Unit,
) {
    Column(
        Modifier
            .fillMaxSize()
            .background(PageBackground)
            .verticalScroll(rememberScrollState()),
    ) {
        // The weighted Spacer takes all the width left over, pushing back to the start and share
        // to the end.
        Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBackClicked) { Text(stringResource(R.string.gdp_back), color = PrimaryText) }
            Spacer(Modifier.weight(1f))
            TextButton(onClick = onShareClicked) { Text(stringResource(R.string.gdp_share), color = PrimaryText) }
        }
        // ifEmpty falls back to the landscape art only when the portrait URL is the empty string;
        // if both are empty, the empty string is passed on. Its play control calls the same
        // onPlayCtaClicked as the button below.
        GameMotionBillboardPortrait(
            backgroundImageUrl = portraitBillboard.ifEmpty { landscapeBillboard },
            boxArtUrl = gameIcon,
            title = gameName,
            subtitle = developer,
            eyebrow = category,
            isPlayEnabled = true,
            contentAdvisory = advisory,
            metadata = certificationDescription,
            onPlayClick = onPlayCtaClicked,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        )
        Button(
            onClick = onPlayCtaClicked,
            colors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = Color.Black),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        ) {
            // Only the label depends on isInstalled; the click handler is the same either way.
            Text(stringResource(if (isInstalled) R.string.gdp_play else R.string.gdp_get_game), fontWeight = FontWeight.Bold)
        }
        // isNotBlank also skips a description made only of whitespace.
        if (description.isNotBlank()) {
            Text(description, color = PrimaryText, fontSize = 14.sp, modifier = Modifier.padding(horizontal = 16.dp))
        }
        if (media.isNotEmpty()) {
            SectionTitle(stringResource(R.string.gdp_media))
            // contentPadding insets the first and last item by 16 dp, lining them up with the
            // text, while items can still scroll to the screen edge.
            LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each media tile is a fixed 200 by 112 dp; the Tile colour is painted behind the
                // image, inside the rounded clip.
                items(media) { url ->
                    HawkinsImage(
                        uri = url,
                        contentDescription = null,
                        modifier = Modifier.size(width = 200.dp, height = 112.dp).clip(RoundedCornerShape(6.dp)).background(Tile),
                    )
                }
            }
        }
        // This heading is always shown, even when all three lines below are left out.
        SectionTitle(stringResource(R.string.gdp_more_details))
        DetailLine(stringResource(R.string.gdp_genre), moreGameDetails.genre)
        // Modes are joined with a comma and a space, e.g. Solo and Online give "Solo, Online"; an
        // empty list joins to "", which ifEmpty turns into null so DetailLine drops the line.
        DetailLine(stringResource(R.string.gdp_modes), gameModes.joinToString(", ").ifEmpty { null })
        DetailLine(stringResource(R.string.gdp_orientation), orientation)
        if (similarGames.isNotEmpty()) {
            SectionTitle(stringResource(R.string.gdp_similar_games))
            LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each entry is a 96 dp column whose whole area, art and title, reports the tapped
                // game.
                items(similarGames) { game ->
                    Column(Modifier.width(96.dp).clickable { onSimilarGameClicked(game) }) {
                        HawkinsImage(
                            uri = game.imageUrl,
                            contentDescription = game.title,
                            modifier = Modifier.size(96.dp).clip(RoundedCornerShape(12.dp)).background(Tile),
                        )
                        // Titles wrap to at most two lines.
                        Text(game.title, color = PrimaryText, fontSize = 12.sp, maxLines = 2)
                    }
                }
            }
        }
        // Shown only for a non-null message with some non-whitespace text.
        if (!bottomBarMessage.isNullOrBlank()) {
            Text(
                bottomBarMessage,
                color = SecondaryText,
                fontSize = 12.sp,
                modifier = Modifier.fillMaxWidth().padding(16.dp),
            )
        }
        // Leaves room below the last section at the end of the scroll.
        Spacer(Modifier.height(24.dp))
    }
}

/**
 * Bold heading used for each section; its top padding separates it from the content above.
 */
@Composable
private fun SectionTitle(text: String) {
    Text(
        text,
        color = PrimaryText,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 20.dp, bottom = 8.dp),
    )
}

/** A label and its value; a missing value leaves the line out. */
@Composable
private fun DetailLine(label: String, value: String?) {
    // Only null removes the line; an empty string still draws the label followed by ": " with
    // nothing after it.
    if (value == null) return
    Row(Modifier.padding(horizontal = 16.dp, vertical = 2.dp)) {
        Text("$label: ", color = SecondaryText, fontSize = 14.sp)
        Text(value, color = PrimaryText, fontSize = 14.sp)
    }
}

@Composable
internal fun GameDetailLoadingPage() {
    val label = stringResource(R.string.gdp_loading)
    // The loading text goes on the Box's semantics, so accessibility services read it while only
    // the spinner is seen.
    Box(Modifier.fillMaxSize().background(PageBackground).semantics { contentDescription = label }, contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = Color.White)
    }
}

@Composable
internal fun GameDetailErrorPage() {
    // A static title and message centred on the page; it has no button or action of its own.
    Column(
        Modifier.fillMaxSize().background(PageBackground).padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            stringResource(R.string.gdp_error_title),
            color = PrimaryText,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(8.dp))
        Text(stringResource(R.string.gdp_error_message), color = SecondaryText, fontSize = 14.sp, textAlign = TextAlign.Center)
    }
}
