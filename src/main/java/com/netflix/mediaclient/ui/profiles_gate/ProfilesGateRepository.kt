/*
 * What the profile gate asks of the signed-in account: its profiles with the selected one,
 * selecting a profile (with its PIN), refreshing the profiles and signing out.
 */
package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.api.ProfilesResult

interface ProfilesGateRepository {
    suspend fun getProfilesList(): ProfilesResult

    suspend fun selectProfile(profileGuid: String, pin: String): UserAgent.ProfileSelectionResult

    suspend fun refreshProfiles(): Status

    suspend fun logout(): Status
}
