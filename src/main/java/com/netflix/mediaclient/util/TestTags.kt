/*
 * Tags a composable for tests that look it up by its tag.
 */
package com.netflix.mediaclient.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

fun Modifier.withTestTag(tag: String): Modifier = testTag(tag)
