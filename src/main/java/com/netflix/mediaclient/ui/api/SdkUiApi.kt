/*
 * The SDK's screens as the platform hands them to its parts (PlatformClientContext.getSdkUiApi);
 * mediaclient.ui.impl.SdkUiImpl implements it. The complete* flows suspend until their screen
 * reports a result; the others open their UI and return at once.
 */
package com.netflix.mediaclient.ui.api

import android.app.Activity

import com.netflix.games.NetflixResult
import com.netflix.games.player.access.Location
import com.netflix.games.player.access.MembershipStatus
import com.netflix.games.sharing.ShareSheetConfig
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.nfgsdk.internal.sdknotification.api.GameMenuButtonInfoProvider

/**
 * Groups the SDK's screen entry points by what drives them: the error and failure flows take the
 * Status that set them off, the profile gate takes its ProfileGateReason, and the social panels
 * take the id of the player they concern. Showing and hiding the game menu button are tied to one
 * Activity and return a NetflixResult; showing also takes a Location and a UserAgent that may be
 * null. The home menu flow takes an Activity that may be null and a MenuSettingType. Neither the
 * share sheet nor the upgrade screen suspends.
 */
interface SdkUiApi {
    suspend fun completeCheckPlayerAccessErrorFlow(status: Status)

    suspend fun completeOnGameLimitExceededFlow(status: Status)

    suspend fun completeOnOfflineTokenExpiredFlow(status: Status)

    suspend fun completeShowProfileGateFlow(reason: ProfileGateReason)

    suspend fun completeLoginPasswordUIFlow()

    suspend fun completeConfirmTrialUIFlow()

    suspend fun completeOnSdkInitFailedFlow(status: Status)

    suspend fun completeNpgCheckAccessUnknownActionFlow(status: Status)

    fun startAchievementNotifications()

    suspend fun completeShowAchievementsPanelFlow()

    fun showSocialPlayerPanel(playerId: String)

    fun showBlockPlayerPanel(playerId: String)

    fun showReportPlayerPanel(playerId: String)

    fun showShareSheet(config: ShareSheetConfig)

    fun showUpgradeMembership(membershipStatus: MembershipStatus)

    suspend fun completeShowHomeMenuFlow(activity: Activity?, type: MenuSettingType)

    suspend fun completeOnAppUpdateRequiredFlow()

    suspend fun completeErrorActivityForStatusFlow(status: Status)

    fun showNetflixMenuButton(userAgent: UserAgent?, activity: Activity, location: Location): NetflixResult<Unit>

    fun hideNetflixMenuButton(activity: Activity): NetflixResult<Unit>

    fun clearAndResetAllNetflixMenus()

    fun getGamesMenuButtonInfoProvider(): GameMenuButtonInfoProvider
}
