/*
 * The in-game menu's data and account calls, as MenuSettingsViewModel uses them; served by
 * MenuSettingsRepository from the platform's agents.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.api.ProfilesResult
import com.netflix.nfgsdk.internal.autologin.token.TokenGenerator
import com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus

interface MenuRepository {
    /** The upgrade config with the game's trial status; [data] is null when the request failed. */
    data class FetchAccountUpgradeConfigResult(
        val status: Status,
        val gameTrialStatus: NGP_GameTrialStatus,
        val data: NgpAccountUpgradeMutation.Data?,
    )

    suspend fun getProfilesList(): ProfilesResult
    suspend fun refreshProfiles(): Status
    suspend fun selectProfile(profileGuid: String, pin: String): UserAgent.ProfileSelectionResult
    suspend fun logout(): Status
    suspend fun getEsn(): String
    suspend fun getHelpUrl(context: Context, fallbackHelpUrl: String): String
    fun getNgpUserVersion(): String
    fun getGameAppVersion(context: Context): String
    fun getGameAppBuildVersion(context: Context): String
    fun getMessagingOnboardingInfo(context: Context): String
    suspend fun getCurrentGameTitle(): String?
    fun hasPlayedGame(): Boolean
    fun isRegisteredGuestModeEnabled(): Boolean
    fun isSignUpEnabled(): Boolean
    suspend fun createAutoLoginToken(): TokenGenerator.Result
    suspend fun getLocalizedNetflixGamesLogo(): String?
    suspend fun fetchAccountUpgradeConfig(): FetchAccountUpgradeConfigResult
    fun clear()
}
