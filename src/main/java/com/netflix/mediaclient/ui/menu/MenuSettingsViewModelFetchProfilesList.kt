/*
 * Unpacks a ProfilesResult and hands its status, profile list and current profile, in that order,
 * to the view model's handleProfilesListResponse.
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.mediaclient.ui.api.ProfilesResult

internal class MenuSettingsViewModelFetchProfilesList(
    private val set: MenuSettingsViewModel,
    private val result: ProfilesResult,
) {
    suspend operator fun invoke() {
        set.handleProfilesListResponse(
            result.status,
            result.profileList,
            result.currentProfile,
        )
    }
}
