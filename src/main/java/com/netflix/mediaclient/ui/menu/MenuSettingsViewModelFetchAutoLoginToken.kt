/*
 * Picks one of two callbacks from a getMetric.diff result: onUrl receives result.diff() when the
 * status is CompositeMetrics.Ok and that string has text; otherwise onFallback runs.
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.nfgsdk.internal.j.CompositeMetrics
import com.netflix.nfgsdk.internal.j.d.getMetric

internal class MenuSettingsViewModelFetchAutoLoginToken(
    private val result: getMetric.diff,
    private val onUrl: (String) -> Unit,
    private val onFallback: () -> Unit,
) {
    suspend operator fun invoke() {
        // A null, empty or whitespace-only string still goes to the fallback even when the status
        // is Ok.
        if (result.CompositeMetrics() == CompositeMetrics.Ok && !result.diff().isNullOrBlank()) {
            onUrl(result.diff())
        } else {
            onFallback()
        }
    }
}
