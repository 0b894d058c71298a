/*
 * The names the discovery menu screens use for tagging a node for UI tests; each is withTestTag.
 */
package com.netflix.mediaclient.util

import androidx.compose.ui.Modifier

fun Modifier.withTag(tag: String): Modifier = withTestTag(tag)

fun Modifier.tag(tag: String): Modifier = withTestTag(tag)

fun Modifier.applyTestTag(tag: String): Modifier = withTestTag(tag)
