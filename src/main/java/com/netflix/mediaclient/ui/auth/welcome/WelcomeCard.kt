/*
 * The body the welcome screens share: a title, an optional line of text, the buttons (the first
 * one primary) and the privacy link, centred in a column on the welcome card's background unless
 * the caller places it otherwise.
 */
package com.netflix.mediaclient.ui.auth.welcome

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.nfgsdk.R

/**
 * Lays out all children in one column with 16 dp between each: the title, the optional message,
 * one full-width button per pair in order, then the privacy link.
 */
@Composable
fun WelcomeCard(
    title: String,
    message: String?,
    buttons: List<Pair<String, () -> Unit>>,
    onPrivacyClick: () -> Unit,
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .background(MaterialTheme.colorScheme.background, RoundedCornerShape(8.dp))
        .padding(24.dp),
    titleSize: TextUnit = 22.sp,
) {
    // The default modifier supplies the full width, the rounded background and the padding. Any
    // modifier a caller passes replaces all three instead of adding to them.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // titleSize defaults to 22 sp but a caller can change it; the other text sizes are fixed.
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = titleSize,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        // A null message adds no Text, so no 16 dp gap is left for it.
        message?.let {
            Text(
                text = it,
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
        }
        // Only the first pair gets the primary style; every later one is secondary. An empty list
        // shows no buttons, and each pair's label and click handler stay together.
        buttons.forEachIndexed { index, (label, onClick) ->
            HawkinsButton(
                onClick = onClick,
                type = if (index == 0) HawkinsButtonType.Primary else HawkinsButtonType.Secondary,
                label = label,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // The privacy link is always shown last, whatever buttons are given, and its whole text is
        // the click target.
        Text(
            text = stringResource(R.string.welcome_privacy),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 14.sp,
            textDecoration = TextDecoration.Underline,
            modifier = Modifier.clickable(onClick = onPrivacyClick),
        )
    }
}
