/*
 * Passes the logout Status to handleLogoutResponse together with status.diff(), which is read from
 * the same Status object.
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.mediaclient.android.app.Status

internal class MenuSettingsViewModelLogout(
    private val set: MenuSettingsViewModel,
    private val status: Status,
) {
    suspend operator fun invoke() {
        set.handleLogoutResponse(
            status,
            status.diff(),
        )
    }
}
