/*
 * Routes the SDK's UI requests to Android activities and helpers. Most suspend flows generate a
 * session key, launch an activity with the result handle given to the launch lambda, and return
 * when NetflixActivityResultHolder.waitForNetflixActivityResult does. The error-related flows all
 * funnel into completeErrorActivityForStatusFlow. The share sheet, social panels and upsell
 * methods start UI and return at once. State shared across calls is the per-reason profile gate
 * locks, the single achievement notifications handle, and one GameMenuButtonManager that backs
 * show, hide, reset and the menu button info provider.
 */
package com.netflix.mediaclient.ui.impl

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.os.Build

import com.netflix.games.NetflixResult
import com.netflix.games.player.access.Location
import com.netflix.games.player.access.MembershipStatus
import com.netflix.games.progression.achievements.uiInfra.api.AchievementRepository
import com.netflix.games.sharing.ClShareLogger
import com.netflix.games.sharing.ShareLogger
import com.netflix.games.sharing.ShareSheetConfig
import com.netflix.games.social.createMetrics
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.NetflixActivityResultHolder
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.auth.SdkLastSignupFlowState
import com.netflix.mediaclient.ui.errors.SdkErrorActivity
import com.netflix.mediaclient.ui.game.menubutton.GameMenuButtonManager
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.mediaclient.util.CpuFrequencyMetricsCollectorInitializer1
import com.netflix.mediaclient.util.StatusArguments
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.c.b.c.putMetric
import com.netflix.nfgsdk.internal.c.b.d.diff
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.sdknotification.api.GameMenuButtonInfoProvider

import java.util.Collections

import kotlinx.coroutines.sync.Mutex

/**
 * Implementation of the SDK UI entry points.
 *
 * Activities that are part of an SDK flow are launched through the functions of this class.
 */
class SdkUiImpl(
    val gameAppContext: GameAppContext,
    sdkUILogger: SdkUICL,
) : SdkUiApi {
    /**
     * Context used for every launch and resource lookup in this class; it is taken once from
     * gameAppContext at construction.
     */
    private val context: Context = gameAppContext.context

    /**
     * One manager instance serves show, hide, clear, reset and getGamesMenuButtonInfoProvider, so
     * all of them act on the same button state.
     */
    private val menuButtonManager: GameMenuButtonManager = GameMenuButtonManager(
        sdkUiLogger = sdkUILogger,
        application = context.applicationContext as Application,
    )

    // One lock per profile gate reason, shared between coroutines
    private val shareLogger: ShareLogger = ClShareLogger()

    private val profileGateMutexes = Collections.synchronizedMap(mutableMapOf<ProfileGateReason, Mutex>())

    /**
     * Handle returned by putMetric in startAchievementNotifications. Non-null means notifications
     * were started, and it is never cleared in this class, so they start at most once per
     * instance.
     */
    private var achievementNotifications: diff? = null

    override suspend fun completeCheckPlayerAccessErrorFlow(status: Status) {
        Log.error(tag, "onCheckPlayerAccessError ${status.putMetric()}")
        // Delegates to the shared error screen flow, so this call suspends until that screen
        // reports its result.
        completeErrorActivityForStatusFlow(status)
    }

    override suspend fun completeOnGameLimitExceededFlow(status: Status) {
        Log.error(tag, "onGameLimitExceeded")
        completeErrorActivityForStatusFlow(status)
    }

    override suspend fun completeOnOfflineTokenExpiredFlow(status: Status) {
        completeErrorActivityForStatusFlow(status)
    }

    override suspend fun completeShowProfileGateFlow(reason: ProfileGateReason) {
        // getOrPut on the synchronized map creates the lock for a reason on first use, so two
        // concurrent requests for the same reason share one Mutex.
        val mutex = profileGateMutexes.getOrPut(reason) {
            Mutex()
        }

        // tryLock does not suspend, so a second request for a reason whose gate is still open
        // returns at once instead of queuing. Requests for other reasons use their own Mutex and
        // proceed in parallel.
        if (!mutex.tryLock()) {
            Log.debug(tag, "Profile gate is already showing for reason $reason, ignoring request")
            return
        }

        Log.debug(tag, "Show profile gate")

        val sessionKey = NetflixActivitySessionKeyGenerator.generate("showProfileGate")
        // Suspends until the profile gate activity delivers its result, and the lock stays held
        // for that whole time.
        try {
            NetflixActivityResultHolder.waitForNetflixActivityResult(sessionKey) {
                SdkAuthActivity.startSdkAuthActivityForProfileGate(
                    context = context,
                    reason = reason,
                    result = it,
                )
            }
        } finally {
            mutex.unlock()

            // Dropping the entry after unlock means the next request for this reason gets a fresh
            // Mutex from getOrPut.
            profileGateMutexes.remove(reason)
        }
    }

    override suspend fun completeLoginPasswordUIFlow() {
        // The session key tags this launch so its result can be matched when
        // waitForNetflixActivityResult resumes.
        val sessionKey = NetflixActivitySessionKeyGenerator.generate("loginPasswordUI")
        NetflixActivityResultHolder.waitForNetflixActivityResult(sessionKey) {
            SdkAuthActivity.startSdkAuthActivity(
                context = context,
                result = it,
            )
        }
    }

    override suspend fun completeConfirmTrialUIFlow() {
        val sessionKey = NetflixActivitySessionKeyGenerator.generate("confirmTrialUI")

        // Both branches open the same confirm-trial screen with the key made above and differ only
        // in whether the last signup state is fetched first. Unlike the other flows, this one does
        // not wait for a result.
        if (SdkLastSignupFlowState.wasInSignup()) {
            // Signup already in progress: open the confirm trial screen directly
            SdkAuthActivity.startSdkAuthActivityForConfirmTrial(
                context = context,
                sessionKey = sessionKey,
            )
        } else {
            // Each step of the platform chain may be null. Any missing link leaves
            // registrationConfigResult null, and the screen then opens without storing a state.
            val registrationConfigResult = NetflixPlatformProvider.netflixPlatformProperty
                ?.getAgentRegistry()
                ?.getAgent(GameUserManager::class.java)
                ?.getRegistrationConfig()

            var lastSignupFlowState: SignupFlowState? = null
            if (registrationConfigResult != null) {
                with(registrationConfigResult) {
                    lastSignupFlowState =
                        response
                            ?.ngpRegistrationConfiguration
                            ?.signupFlowState
                }

                // Set the state locally
                lastSignupFlowState?.let {
                    // A state is stored only when the response yields one, so a null response
                    // keeps whatever SdkLastSignupFlowState already held.
                    SdkLastSignupFlowState.lastSignupFlowState = it
                }
            }

            SdkAuthActivity.startSdkAuthActivityForConfirmTrial(
                context = context,
                sessionKey = sessionKey,
            )
        }
    }

    override suspend fun completeOnSdkInitFailedFlow(status: Status) {
        Log.error(tag, "onSdkInitFailed $status")
        completeErrorActivityForStatusFlow(status)
    }

    override suspend fun completeNpgCheckAccessUnknownActionFlow(status: Status) {
        Log.error(tag, "onNpgCheckAccessUnknownAction $status")
        completeErrorActivityForStatusFlow(status)
    }

    override fun startAchievementNotifications() {
        // Nothing happens when the platform chain yields null; the handle stays null, so a later
        // call can try again.
        NetflixPlatformProvider
            .netflixPlatformProperty
            ?.getAgentRegistry()
            ?.getAgent(AchievementRepository::class.java)
            ?.let { gameApi ->
                if (achievementNotifications != null) {
                    Log.debug(tag, "achievementNotifications already started, ignore request")
                    // Because let is inline, this return leaves startAchievementNotifications
                    // itself, so a repeated call only logs.
                    return
                }
                achievementNotifications = putMetric(
                    gameApi,
                    NetflixPlatformProvider.gamePlaySessionId,
                    context,
                )
            }
    }

    override suspend fun completeShowAchievementsPanelFlow() {
        val sessionKey = NetflixActivitySessionKeyGenerator.generate("showAchievementsPanel")

        // Same wait pattern as the other flows: the flow resumes once AchievementsActivity reports
        // through the handle it receives.
        NetflixActivityResultHolder.waitForNetflixActivityResult(sessionKey) {
            AchievementsActivity.startAchievementsActivity(
                context = context,
                isClosedIfBackToGame = true,
                result = it,
            )
        }
    }

    override fun showSocialPlayerPanel(playerId: String) {
        // The three player panel methods start UI through createMetrics.CompositeMetrics and
        // return immediately without waiting for a result.
        createMetrics.CompositeMetrics.set(
            context = context,
            userId = playerId,
            embedded = true,
        )
    }

    override fun showBlockPlayerPanel(playerId: String) {
        createMetrics.CompositeMetrics.diff(
            context = context,
            userId = playerId,
        )
    }

    override fun showReportPlayerPanel(playerId: String) {
        createMetrics.CompositeMetrics.CompositeMetrics(
            context = context,
            userId = playerId,
        )
    }

    override fun showShareSheet(config: ShareSheetConfig) {
        // The share is logged as a session that ends once the share sheet is up, or fails.
        val share = shareLogger.startShare(null, null)
        Intent()
            .apply {
                action = Intent.ACTION_SEND
                type = "text/plain"

                // Append the preview link to the original message text
                val previewLink = CpuFrequencyMetricsCollectorInitializer1.diff(
                    path = config.path
                )
                // EXTRA_TEXT is built from the config together with the preview link computed just
                // above.
                putExtra(
                    Intent.EXTRA_TEXT,
                    CpuFrequencyMetricsCollectorInitializer1.CompositeMetrics(
                        config = config,
                        previewLink = previewLink,
                    ),
                )

                // The check is inclusive, so on API 33 the title is added, while on 34 and above
                // the intent carries no EXTRA_TITLE.
                if (Build.VERSION.SDK_INT <= 33) {
                    // Custom share sheet title on API 33 and below
                    putExtra(
                        Intent.EXTRA_TITLE,
                        "Shared via ${context.applicationInfo.loadLabel(context.packageManager)}",
                    )
                }

                val uri = CpuFrequencyMetricsCollectorInitializer1.putMetric(
                    context = context,
                )

                // With no preview URI, the intent carries text only, with no clip data and no
                // read-permission flag.
                if (uri != null) {
                    // Set the preview uri as clip data
                    clipData = ClipData.newUri(
                        context.contentResolver,
                        "sharePreview",
                        uri,
                    )
                    // Allow the receiving app to read the preview URI
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                }
            }.also {
                // The chooser gets a null title. FLAG_ACTIVITY_NEW_TASK lets startActivity run
                // from a Context that is not an Activity.
                Intent.createChooser(
                    it,
                    null,
                ).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        context.startActivity(this)
                        shareLogger.endShare(share, "started", null)
                    } catch (e: ActivityNotFoundException) {
                        shareLogger.failShare(share, e.message)
                    }
                }
            }
    }

    override fun showUpgradeMembership(membershipStatus: MembershipStatus) {
        // The when covers every MembershipStatus. GUEST goes to the sign-in upsell,
        // REGISTERED_GUEST goes to the sign-up upsell, and MEMBER only logs. Neither launch waits
        // for a result.
        when (membershipStatus) {
            MembershipStatus.GUEST -> {
                val sessionKey = NetflixActivitySessionKeyGenerator.generate("showUpgradeMembership")
                SdkAuthActivity.startSdkAuthActivityForUpsellSignIn(
                    context = context,
                    sessionKey = sessionKey,
                    upsellSource = SdkAuthActivity.Companion.UpsellSourceType.IN_GAME,
                )
            }

            MembershipStatus.REGISTERED_GUEST -> {
                val sessionKey = NetflixActivitySessionKeyGenerator.generate("showUpgradeMembership")
                SdkAuthActivity.startSdkAuthActivityForUpsellSignUp(
                    context = context,
                    sessionKey = sessionKey,
                    upsellSource = SdkAuthActivity.Companion.UpsellSourceType.IN_GAME,
                )
            }

            MembershipStatus.MEMBER -> {
                // Don't open any UI for members
                Log.error(tag, "showUpgradeMembership with Member status")
            }
        }
    }

    override suspend fun completeShowHomeMenuFlow(
        activity: Activity?,
        type: MenuSettingType,
    ) {
        // With a host activity, the menu opens from it as a normal activity. With null, it opens
        // from the stored context as a chromeless activity.
        NetflixActivityResultHolder.waitForNetflixActivityResult(
            netflixActivitySessionKey = NetflixActivitySessionKeyGenerator.generate("showHomeMenu"),
        ) { result ->
            activity?.let {
                MenuActivity.startMenuSettingsActivity(
                    context = it,
                    type = type,
                    isShownAsChromelessActivity = false,
                    result = result,
                )
            } ?: MenuActivity.startMenuSettingsActivity(
                context = context,
                type = type,
                isShownAsChromelessActivity = true,
                result = result,
            )
        }
    }

    override suspend fun completeOnAppUpdateRequiredFlow() {
        Log.error(tag, "onAppUpdateRequired")
        // Passes a fixed Status instead of a caller-supplied one, then follows the common error
        // path.
        completeErrorActivityForStatusFlow(status = CommonStatus.APP_UPDATE_REQUIRED)
    }

    override suspend fun completeErrorActivityForStatusFlow(status: Status) {
        Log.error(tag, "launchErrorActivityForStatus $status")
        // The status travels to SdkErrorActivity as its status argument.
        val statusBundle = StatusArguments.toBundle(status)
        NetflixActivityResultHolder.waitForNetflixActivityResult(
            netflixActivitySessionKey = NetflixActivitySessionKeyGenerator.generate("launchErrorActivityForStatus"),
        ) {
            SdkErrorActivity.startSdkErrorActivity(
                context = context,
                status = statusBundle,
                result = it,
            )
        }
    }

    /**
     * Show and hide delegate to the shared manager and return its NetflixResult unchanged;
     * userAgent may be null.
     */
    override fun showNetflixMenuButton(
        userAgent: UserAgent?,
        activity: Activity,
        location: Location,
    ): NetflixResult<Unit> =
        menuButtonManager.show(
            userAgent = userAgent,
            hostActivity = activity,
            location = location,
        )

    override fun hideNetflixMenuButton(activity: Activity): NetflixResult<Unit> =
        menuButtonManager.hide(activity)

    override fun clearAndResetAllNetflixMenus() {
        menuButtonManager.clearAll()
        // clearAll runs before reset on the same manager that the show and hide calls use.
        menuButtonManager.reset()
    }

    /**
     * Returns the same manager instance used by the show and hide calls rather than a separate
     * object.
     */
    override fun getGamesMenuButtonInfoProvider(): GameMenuButtonInfoProvider = menuButtonManager

    companion object {
        /**
         * Log tag shared by every log call in this class.
         */
        private const val tag = "sdkUiImpl"
    }
}
