/*
 * An error drawn over a Compose screen: a title, the error's code when there is one, and an OK
 * button that calls onOkClicked. The screen decides what closing it does.
 */
package com.netflix.games.social.ui.components.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.ColorTokens
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.hawkins.consumer.tokens.color.resolveColor
import com.netflix.nfgsdk.R

/**
 * Draws a translucent black backdrop over the whole screen with a centred panel on top. The panel
 * shows a fixed title, then the error code only when content is not null, then an OK button that
 * only calls onOkClicked.
 */
@Composable
fun ErrorDialog(
    onOkClicked: () -> Unit,
    modifier: Modifier = Modifier,
    content: Int? = null,
) {
    Box(
        modifier = modifier.fillMaxSize().background(Color(0xB3000000)),
        contentAlignment = Alignment.Center,
    ) {
        // The first padding comes before the background, so it acts as a margin from the screen
        // edges on narrow screens. The second comes after it and pads the text inside the rounded
        // panel.
        Column(
            modifier = Modifier
                .widthIn(max = 360.dp)
                .padding(24.dp)
                .background(resolveColor(ColorTokens.Background.Default), RoundedCornerShape(8.dp))
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            HawkinsText.Text(
                text = stringResource(R.string.error_login_failure_unknown_title),
                typography = HawkinsTokens.Typography.Heading,
            )
            // Here content is an error code, formatted into the error_code string. For example,
            // 8005 appears through that string, and null leaves the title and button alone.
            if (content != null) {
                HawkinsText.Text(text = stringResource(R.string.error_code, content.toString()))
            }
            // Aligned to the end edge of the panel. Any dismissal happens in onOkClicked.
            TextButton(onClick = onOkClicked, modifier = Modifier.align(Alignment.End)) {
                Text(stringResource(R.string.label_ok))
            }
        }
    }
}
