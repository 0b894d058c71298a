/*
 * The SDK screens' Compose theme: Material 3's dark scheme, which the Hawkins screens draw on.
 */
package com.netflix.design.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable

@Composable
fun HawkinsTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = darkColorScheme(), content = content)
}
