/*
 * Forwards a profile refresh Status unchanged to the view model's handleRefreshProfilesResponse,
 * with no checks of its own.
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.mediaclient.android.app.Status

internal class MenuSettingsViewModelRefreshProfilesListAsync(
    private val set: MenuSettingsViewModel,
    private val status: Status,
) {
    suspend operator fun invoke() {
        set.handleRefreshProfilesResponse(
            status,
        )
    }
}
