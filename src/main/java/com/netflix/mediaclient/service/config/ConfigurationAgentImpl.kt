/*
 * The platform's configuration agent. At init it asks the server for the current game's platform
 * configuration (NgpCurrentPlatformGame) and keeps the game's trial status from its signup config;
 * init completes OK once the server answered, with NETWORK_ERROR when the server could not be
 * reached, and with FAILURE when it failed or answered with an error or no data (the trial status then stays
 * unknown). Once the server answered, the agent asks for the player gate settings (NgpPlayerGateConfig) and hands
 * them to PlayerGateConfigProvider; a game with no gate leaves no place gated, and a failed fetch
 * leaves the settings as they were.
 * That configuration carries no profile-gate settings, so the gate and the menu are shown
 * only when the profile needs them. SSO and shared logout work through the store the games on this
 * device share (NgpStoreApi), so they are off while the platform has none.
 */
package com.netflix.mediaclient.service.config

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.BaseAgent
import com.netflix.mediaclient.service.user.ProfileGateConfig
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.mediaclient.ui.auth.parentalgate.PlayerGateConfigProvider
import com.netflix.nfgsdk.internal.graphql.data.PlayerGateData
import com.netflix.nfgsdk.internal.graphql.data.SystemMetricsLogger
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ConfigurationAgentImpl(
    clientContext: PlatformClientContext,
    capabilities: List<String>,
    clLogger: ClLogger,
) : BaseAgent(clientContext, capabilities, clLogger), ConfigurationAgent {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Volatile
    private var gameTrialStatus: NGP_GameTrialStatus? = null

    override fun getAgentName(): String = "ConfigurationAgent"

    override fun doInit() {
        scope.launch {
            val status = fetchPlatformGame()
            initCompleted(status)
            // The gate settings are asked for only from a server that answered.
            if (status.statusCode == StatusCode.OK) fetchPlayerGate()
        }
    }

    private suspend fun fetchPlayerGate() {
        val config = try {
            getApiClient().query(PlayerGateData(), getAgentTag()).dataAssertNoErrors.playerGateConfig
        } catch (e: ApolloException) {
            Log.w(getAgentTag(), "player gate config fetch failed", e)
            return
        }
        val gate = config?.let {
            PlayerGateConfig(
                it.locations.mapNotNull(PlayerGateLocation::fromConnection),
                it.threshold ?: DEFAULT_GATE_FAILURES,
                PlayerAgeGate(it.ageGate),
            )
        }
        PlayerGateConfigProvider.setPlayerGateConfigProvider(
            PlayerGateConfigProvider(
                gate?.locations.orEmpty().toSet(),
                gate?.threshold ?: DEFAULT_GATE_FAILURES,
                gate?.ageGate?.minAge ?: DEFAULT_MIN_AGE,
                gate?.ageGate?.maxAge ?: DEFAULT_MAX_AGE,
            )
        )
    }

    private suspend fun fetchPlatformGame(): Status {
        val response = try {
            getApiClient().query(SystemMetricsLogger(), getAgentTag())
        } catch (e: ApolloException) {
            Log.w(getAgentTag(), "config fetch failed", e)
            return if (e is ApolloNetworkException) CommonStatus.logNetworkError else CommonStatus.FAILURE
        }
        val data = response.data
        if (data == null || response.hasErrors()) {
            Log.w(getAgentTag(), "config fetch answered with errors: %s", response.errors)
            return CommonStatus.FAILURE
        }
        gameTrialStatus = data.platform?.metrics?.status
        return CommonStatus.OK
    }

    override fun getProfileGateConfig(): ProfileGateConfig = object : ProfileGateConfig {
        override fun shouldShowProfileGate() = false

        override fun shouldShowProfileMenu() = false
    }

    override fun isSsoDisabled(): Boolean = getAgentRegistry().get(NgpStoreApi::class.java) == null

    override fun isSharedLogoutDisabled(): Boolean = getAgentRegistry().get(NgpStoreApi::class.java) == null

    override fun getGameTrialStatus(): NGP_GameTrialStatus? = gameTrialStatus

    private companion object {
        // The gate settings in force while the server names none (those of PlayerGateConfigProvider).
        const val DEFAULT_GATE_FAILURES = 3
        const val DEFAULT_MIN_AGE = 18
        const val DEFAULT_MAX_AGE = 100
    }
}
