/*
 * Shows CountBadge only for a positive count; zero or negative values render nothing, and the
 * modifier is passed to the badge unchanged.
 */
package com.netflix.mediaclient.ui.menu.menu2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.netflix.games.social.ui.components.common.CountBadge

@Composable
fun MenuStatusCounts(
    count: Int,
    modifier: Modifier = Modifier
) {
    // Nothing is shown when there is no count
    if(count > 0) {
        CountBadge(
            count,
            modifier
        )
    }
}
