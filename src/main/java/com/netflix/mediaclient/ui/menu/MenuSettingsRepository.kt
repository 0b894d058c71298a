/*
 * Serves the in-game menu's data by delegating to platform agents reached through
 * NetflixPlatformProvider. Profiles, logout, help URL and account-upgrade config go through a
 * lazily obtained UserAgent, game facts come from the GameAgent, and tokens and logos come
 * from the UserAgent. The UserAgent and the current game title are cached in fields after
 * the first successful lookup, so later calls skip waiting for an agent. Suspend methods wait for
 * agents, while the plain methods read the service manager directly and return fixed defaults when
 * it is absent. Failures become FAILURE statuses or fallback values rather than exceptions, except
 * where a missing GameAgent trips requireNotNull.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import com.apollographql.apollo3.api.Optional
import com.netflix.fcm.FcmSettings
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.GameAgent
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.ProfilesResult
import com.netflix.mediaclient.ui.auth.SdkLastSignupFlowState
import com.netflix.mediaclient.util.GameAppInfo
import com.netflix.nfgsdk.internal.autologin.ErrorCode
import com.netflix.nfgsdk.internal.autologin.token.TokenGenerator
import com.netflix.nfgsdk.internal.graphql.data.GetHelpUrlMutation
import com.netflix.nfgsdk.internal.graphql.data.type.HelpUrlInput
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import com.netflix.nfgsdk.internal.graphql.data.type.TokenScope
import com.netflix.nfgsdk.internal.graphql.impl.ErrorMapper
import com.netflix.nfgsdk.internal.logo.LogoFetcher

class MenuSettingsRepository(
    private val menuCL: MenuCL
) : MenuRepository {

    /**
     * Filled on the first successful wait in getGameUserManager and never reset afterwards, not
     * even by clear.
     */
    private var gameUserManager: UserAgent? = null
    /**
     * Set only when a non-null title was found, so a null result is looked up again on the next
     * call.
     */
    private var currentGameTitle: String? = null
    /**
     * Snapshot taken in getProfilesList; selectProfile does not update it, and clear drops it.
     */
    private var userProfile: UserProfile? = null

    /**
     * Returns the cached manager, or else waits for the agent and caches it. A null wait is logged
     * and yields null, and because nothing is cached the next call waits again.
     */
    private suspend fun getGameUserManager(): UserAgent? {
        return gameUserManager ?: NetflixPlatformProvider.waitForAgent(UserAgent::class.java)?.also {
            gameUserManager = it
        } ?: let {
            Log.error(TAG, "NetflixPlatformProvider waitForAgent UserAgent failed")
            null
        }
    }

    private suspend fun getCurrentGameId(): Int? {
        // the game agent must be registered once the service manager exists
        return NetflixPlatformProvider.netflixPlatformProperty?.serviceManager?.let {
            // Throws IllegalArgumentException if the service manager exists but has no GameAgent.
            // A null service manager instead makes the whole chain null.
            requireNotNull(it.getAgent(GameAgent::class.java))
        }?.getCurrentGame()?.gameId
    }

    override suspend fun getProfilesList(): ProfilesResult {
        // Without a manager, the result carries an empty list and no current profile.
        val gameUserManager = getGameUserManager() ?: return ProfilesResult(CommonStatus.FAILURE, emptyList(), null)
        userProfile = gameUserManager.currentProfile
        val profilesList = gameUserManager.getAllProfiles()?.toList() ?: emptyList()
        return ProfilesResult(CommonStatus.OK, profilesList, userProfile)
    }

    override suspend fun refreshProfiles(): Status {
        val gameUserManager = getGameUserManager() ?: return CommonStatus.FAILURE
        return gameUserManager.refreshProfiles().status
    }

    override suspend fun selectProfile(profileGuid: String, pin: String): UserAgent.ProfileSelectionResult {
        val gameUserManager = getGameUserManager() ?: return UserAgent.ProfileSelectionResult(
            CommonStatus.FAILURE,
            null
        )
        // The returned profile is read from the manager's snapshot after selection, not from the
        // selection result, so it shows whichever profile the manager holds afterwards, even when
        // selection failed.
        val profileSelectionResult = gameUserManager.selectProfile(profileGuid, pin = pin)
        return UserAgent.ProfileSelectionResult(
            status = profileSelectionResult.status,
            profileSelected = gameUserManager.currentProfile
        )
    }

    override suspend fun logout(): Status {
        val gameUserManager = getGameUserManager() ?: return CommonStatus.FAILURE
        return gameUserManager.logoutUser()
    }

    override suspend fun getEsn(): String {
        return NetflixPlatformProvider.waitForAgent(DeviceAuthAgent::class.java)?.esnProvider?.esn ?: ""
    }

    override suspend fun getHelpUrl(context: Context, fallbackHelpUrl: String): String {
        val gameUserManager = getGameUserManager() ?: let {
            // Each early exit reports its own code to menuCL before falling back: -2 when there is
            // no manager and -9 when there is no game id.
            menuCL.logErrorOccurred("Failed to initialize platform", -2)
            return fallbackHelpUrl
        }
        val gameId = getCurrentGameId() ?: let {
            menuCL.logErrorOccurred("Failed getting gameId", -9)
            return fallbackHelpUrl
        }
        val appVersion = GameAppInfo.getAppVersion(context)
        //fetchHelpUrlFromNetwork
        val getHelpUrlResponse = gameUserManager.getApiClient().execute(
            GetHelpUrlMutation(HelpUrlInput(gameId,
                Optional.presentIfNotNull(appVersion),
                Optional.presentIfNotNull("1.8.1")
            ))
        )
        if (getHelpUrlResponse.hasErrors()) {
            // When ErrorMapper yields no code, -7 is reported instead.
            val errorCode: Int = ErrorMapper.getErrorCode(getHelpUrlResponse) ?: -7
            menuCL.logErrorOccurred("Failed fetching help url over network", errorCode)
        }
        // Errors do not stop this line: any URL present in the data is still returned. For
        // example, a response with errors and no data is logged and then gives fallbackHelpUrl.
        return getHelpUrlResponse.data?.helpUrl?.url?.toString() ?: fallbackHelpUrl
    }

    override fun getNgpUserVersion(): String {
        return "1.8.1+37.6882f940"
    }

    override fun getGameAppVersion(context: Context): String {
        // A null app version is shown as N/A.
        return GameAppInfo.getAppVersion(context) ?: "N/A"
    }

    override fun getGameAppBuildVersion(context: Context): String {
        return GameAppInfo.getBuildVersion(context)
    }

    override fun getMessagingOnboardingInfo(context: Context): String {
        // The two flags are joined by a newline followed by a space, so the second entry begins
        // with a space.
        return "messaging_onboarding_enabled: ${FcmSettings.messagingOnboardingEnabled} \n " +
                "default_push_consent_flow_disabled:${FcmSettings.defaultPushConsentFlowDisabled}"
    }

    override suspend fun getCurrentGameTitle(): String? {
        return currentGameTitle ?: NetflixPlatformProvider.netflixPlatformProperty?.serviceManager?.let {
            requireNotNull(it.getAgent(GameAgent::class.java))
        }?.getCurrentGame()?.title?.also {
            currentGameTitle = it
        }
    }

    override fun hasPlayedGame(): Boolean {
        // With no service manager or agent this reports true, while isSignUpEnabled below falls
        // back to false.
        return NetflixPlatformProvider.netflixPlatformProperty?.serviceManager?.getAgent(GameAgent::class.java)
            ?.hasPlayedGame() ?: true
    }

    override fun isRegisteredGuestModeEnabled(): Boolean {
        return NetflixPlatformProvider.netflixPlatformProperty?.serviceManager?.getAgent(GameAgent::class.java)
            ?.isRegisteredGuestModeEnabled() ?: true
    }

    override fun isSignUpEnabled(): Boolean {
        return NetflixPlatformProvider.netflixPlatformProperty?.serviceManager?.getAgent(GameAgent::class.java)
            ?.isSignUpEnabled() ?: false
    }

    override suspend fun createAutoLoginToken(): TokenGenerator.Result {
        // A missing UserAgent yields an Unknown error result with no token instead of throwing.
        val userAgent = NetflixPlatformProvider.waitForAgent(UserAgent::class.java) ?: return TokenGenerator.Result(
            ErrorCode.Unknown,
            null
        )
        return TokenGenerator(
            userAgent,
            TokenScope.ACCOUNT_LITE_SESSION_TRANSFER
        ).generateToken()
    }

    override suspend fun getLocalizedNetflixGamesLogo(): String? {
        // Returns null when the UserAgent wait yields null; otherwise it returns whatever the
        // fetcher returns.
        return NetflixPlatformProvider.waitForAgent(UserAgent::class.java)?.let {
            LogoFetcher(it.getApiClient()).fetchLogo()
        }
    }

    override suspend fun fetchAccountUpgradeConfig(): MenuRepository.FetchAccountUpgradeConfigResult {
        val gameUserManager = getGameUserManager() ?: return MenuRepository.FetchAccountUpgradeConfigResult(
            CommonStatus.FAILURE,
            NGP_GameTrialStatus.NONE,
            null
        )

        val result = gameUserManager.getAccountUpgradeConfig()
        // Marks signup as initiated once the config call returns, whatever status it carries.
        SdkLastSignupFlowState.setSignupInit()
        return MenuRepository.FetchAccountUpgradeConfigResult(
            result.status,
            result.gameTrialStatus,
            result.response
        )
    }

    override fun clear() {
        // Only the profile snapshot is dropped; the cached manager and game title are kept.
        userProfile = null
    }

    companion object : LogTag("nf_MenuSettingsRepository") {
        const val TAG = "nf_MenuSettingsRepository"
    }
}
