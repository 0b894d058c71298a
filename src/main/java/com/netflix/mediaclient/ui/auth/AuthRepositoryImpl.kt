/*
 * The sign-in screens' repository over the platform's UserAgent: each call waits for the agent and
 * turns its callbacks into suspending results. With no agent, calls report AGENT_NOT_READY.
 */
package com.netflix.mediaclient.ui.auth

import android.content.Context
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.ConfigurationAgent
import com.netflix.mediaclient.service.config.GameAgent
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.ui.auth.accounttransfer.model.TransferType
import com.netflix.mediaclient.ui.auth.login.phone.PhoneCode
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import kotlin.coroutines.resume
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Every override either waits on userAgent() or reads the registry directly, and a missing
 * platform or agent turns into AGENT_NOT_READY, false, null, an empty list, or a flow that ends
 * without values, so no call throws for lack of an agent.
 */
class AuthRepositoryImpl : AuthRepository {

    /**
     * Suspends in NetflixPlatformProvider.waitForAgent; a null result is the only case the callers
     * below treat as "agent not ready".
     */
    private suspend fun userAgent(): UserAgent? = NetflixPlatformProvider.waitForAgent(UserAgent::class.java)

    /**
     * Does not wait: it reads the registry as it stands, and yields null if the platform property,
     * its registry or the agent is absent, so plain non-suspending functions such as
     * shouldShowAccountTransfer can use it.
     */
    private fun readyUserAgent(): UserAgent? =
        NetflixPlatformProvider.netflixPlatformProperty?.getAgentRegistry()?.getAgent(UserAgent::class.java)

    /**
     * Bridges one callback-style signup call into a suspending result. The agent must call exactly
     * one of the two methods, and only once, because a second resume on the same continuation
     * throws.
     */
    private suspend fun signupStep(call: (UserAgent.NgpSignupStepCallback) -> Unit): AuthRepository.FlowStateResult =
        suspendCancellableCoroutine { cont ->
            call(object : UserAgent.NgpSignupStepCallback {
                override fun onSuccess(state: SignupFlowState?) {
                    cont.resume(AuthRepository.FlowStateResult(CommonStatus.OK, state))
                }

                // The state that came with the error is passed on as well, so a failed step still
                // reports any flow state the agent had.
                override fun onError(error: Status, state: SignupFlowState?) {
                    cont.resume(AuthRepository.FlowStateResult(error, state))
                }
            })
        }

    override suspend fun login(params: LoginParams): AuthRepository.FlowStateResult {
        val agent = userAgent() ?: return AuthRepository.FlowStateResult(CommonStatus.AGENT_NOT_READY, null)
        // loginUser returns its result object directly, so it needs no signupStep bridge; only its
        // status and flowState are kept.
        val result = agent.loginUser(params)
        return AuthRepository.FlowStateResult(result.status, result.flowState)
    }

    override suspend fun logout(): Status = userAgent()?.logoutUser() ?: CommonStatus.AGENT_NOT_READY

    override suspend fun getUserType(): UserType? = userAgent()?.userType

    override suspend fun signupRegistrationSubmit(
        flowKey: String,
        fields: NGPSignupRegistrationInputFields,
    ): AuthRepository.FetchRegistrationSubmitResult {
        // The submitted fields go back in every result, including AGENT_NOT_READY, alongside the
        // status and any new flow state.
        val agent = userAgent()
            ?: return AuthRepository.FetchRegistrationSubmitResult(CommonStatus.AGENT_NOT_READY, fields, null)
        val result = signupStep { agent.signupRegistrationSubmit(flowKey, fields, it) }
        return AuthRepository.FetchRegistrationSubmitResult(result.status, fields, result.flowState)
    }

    override suspend fun signupAccountConfirm(flowKey: String, fields: NGPSignupAccountConfirmInputFields): AuthRepository.FlowStateResult {
        val agent = userAgent() ?: return AuthRepository.FlowStateResult(CommonStatus.AGENT_NOT_READY, null)
        return signupStep { agent.signupAccountConfirm(flowKey, fields, it) }
    }

    override suspend fun signupReturningAccountContinue(flowKey: String): AuthRepository.FlowStateResult {
        val agent = userAgent() ?: return AuthRepository.FlowStateResult(CommonStatus.AGENT_NOT_READY, null)
        return signupStep { agent.signupReturningAccountContinue(flowKey, it) }
    }

    override suspend fun getProfilesList(): AuthRepository.ProfilesResult {
        val agent = userAgent() ?: return AuthRepository.ProfilesResult(CommonStatus.AGENT_NOT_READY, emptyList())
        // The status is OK even when the list is empty. A null from getAllProfiles becomes an
        // empty list, and the current profile rides along unchanged.
        return AuthRepository.ProfilesResult(CommonStatus.OK, agent.getAllProfiles()?.toList().orEmpty(), agent.currentProfile)
    }

    /**
     * The refresh is flagged as user-triggered; when there is no agent the result is
     * AGENT_NOT_READY rather than a refresh status.
     */
    override suspend fun refreshProfiles(): Status =
        userAgent()?.refreshProfiles(triggeredByUserAction = true)?.status ?: CommonStatus.AGENT_NOT_READY

    override suspend fun isProfileReadyToUse(): Boolean = userAgent()?.isProfileReadyToUse ?: false

    override suspend fun fetchLoginConfig(): AuthRepository.FetchLoginConfigResult {
        val agent = userAgent() ?: return AuthRepository.FetchLoginConfigResult.Failure(CommonStatus.AGENT_NOT_READY)
        return suspendCancellableCoroutine { cont ->
            agent.getNgpLoginConfiguration(object : UserAgent.NgpLoginConfigCallback {
                // The configuration lists the countries the pickers offer: code, name and dialing prefix.
                override fun onLoginConfigSuccess(loginConfigurationRes: NgpLoginConfigurationQuery.Data) {
                    // A null metrics list gives an empty country list but still a Success. For
                    // example, label "+44" becomes PhoneCode(key, name, "44"), a label without "+"
                    // is kept as is, and a missing label gives no PhoneCode. A missing name stays
                    // null on Country but becomes "" inside PhoneCode.
                    val countries = loginConfigurationRes.metrics.orEmpty().map { country ->
                        val name = country.detail?.text
                        AuthRepository.Country(
                            country.key, name,
                            country.label?.let { PhoneCode(country.key, name.orEmpty(), it.removePrefix("+")) },
                        )
                    }
                    cont.resume(AuthRepository.FetchLoginConfigResult.Success(loginConfigurationRes, countries))
                }

                override fun onLoginConfigFail(res: Status) {
                    cont.resume(AuthRepository.FetchLoginConfigResult.Failure(res))
                }
            })
        }
    }

    override suspend fun fetchRegistrationConfig(): AuthRepository.FetchRegistrationConfigResult {
        val agent = userAgent() ?: return AuthRepository.FetchRegistrationConfigResult.Failure(CommonStatus.AGENT_NOT_READY)
        return suspendCancellableCoroutine { cont ->
            agent.getNgpRegistrationConfiguration(object : UserAgent.NgpRegistrationConfigCallback {
                override fun onRegistrationConfigSuccess(data: NgpRegistrationConfigurationMutation.Data) {
                    cont.resume(AuthRepository.FetchRegistrationConfigResult.Success(data))
                }

                override fun onRegistrationConfigFail(res: Status) {
                    cont.resume(AuthRepository.FetchRegistrationConfigResult.Failure(res))
                }
            })
        }
    }

    /**
     * The agent wait runs inside the producer, so nothing happens until the flow is collected, and
     * each collector registers its own listener.
     */
    override fun loggedInsStatusFlow(): Flow<Boolean> = callbackFlow {
        val agent = userAgent()
        if (agent == null) {
            // Closing before returning is required: callbackFlow throws if its block ends while
            // the channel is still open. Collectors then complete without receiving any value.
            close()
            return@callbackFlow
        }
        val listener = object : UserStatusListener {
            override fun onLogin() {
                trySend(true)
            }

            override fun onLogout(reason: UserAgent.LogoutReason) {
                trySend(false)
            }
        }
        // The listener is added before the current state is sent, so a login or logout in between
        // is not lost, though the same value may arrive twice. trySend does not suspend and drops
        // a value the channel cannot take.
        agent.addListener(listener)
        trySend(agent.isUserLoggedIn)
        // Keeps the producer alive until the collector cancels, then unregisters the listener.
        awaitClose { agent.removeListener(listener) }
    }

    override fun fetchLastSignupFlowState(): SignupFlowState? = SdkLastSignupFlowState.lastSignupFlowState

    /**
     * The stored flag is checked first, so after endOfTrialAccepted the configuration agent is not
     * consulted. With no platform, registry or agent, the comparison is false. Example: flag unset
     * and status ENDED gives true; flag set gives false.
     */
    override fun isEndOfTrial(context: Context): Boolean =
        !endOfTrialSeen(context) &&
            NetflixPlatformProvider.netflixPlatformProperty?.getAgentRegistry()
                ?.getAgent(ConfigurationAgent::class.java)?.getGameTrialStatus() == NGP_GameTrialStatus.ENDED

    override fun endOfTrialAccepted(context: Context) {
        // apply() updates the in-memory preferences at once and writes to disk later, so an
        // immediate isEndOfTrial already sees the flag.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_END_OF_TRIAL_SEEN, true).apply()
    }

    private fun endOfTrialSeen(context: Context) =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_END_OF_TRIAL_SEEN, false)

    // A guest signed in as itself has guest data too: only another account can take its progress.
    override fun shouldShowAccountTransfer(): Boolean =
        readyUserAgent()?.let { it.userType != UserType.GUEST && it.getGuestAccountData() != null } == true

    // A profile with progress of its own makes the player choose; otherwise the guest's is merged in.
    override suspend fun fetchGuestTransferType(): TransferType =
        if (hasPlayedGame()) TransferType.GUEST_TO_MEMBER else TransferType.MERGE

    /**
     * With no GameAgent reachable this answers true, so fetchGuestTransferType then picks
     * GUEST_TO_MEMBER.
     */
    override suspend fun hasPlayedGame(): Boolean =
        NetflixPlatformProvider.netflixPlatformProperty?.getAgentRegistry()?.getAgent(GameAgent::class.java)?.hasPlayedGame() ?: true

    /**
     * The middle GuestAccount field is always null here. With no agent or no guest data, the
     * result is null.
     */
    override suspend fun getGuestAccountData(): AuthRepository.GuestAccount? =
        userAgent()?.getGuestAccountData()?.let { AuthRepository.GuestAccount(it.id, null, it.avatar) }

    // Keeping the profile's progress moves nothing: the guest's stays with the guest.
    override suspend fun claimGuestAccount(guestPlayerId: String, keepGuestProgress: Boolean): NetflixResult<String> {
        // The error carries the numeric value of AGENT_NOT_READY's status code, not a Status.
        val agent = userAgent() ?: return NetflixResult.withError(CommonStatus.AGENT_NOT_READY.statusCode.value)
        // Succeeds with the current player id without calling the agent.
        if (!keepGuestProgress) return NetflixResult.withData(agent.currentPlayerId)
        return agent.claimGuestAccount(agent.currentPlayerId, false)
    }

    /**
     * The file and key names are what persisted acceptance is stored under; renaming either makes
     * earlier acceptances unreadable.
     */
    private companion object {
        const val PREFS = "nf_sdk_auth"
        const val KEY_END_OF_TRIAL_SEEN = "end_of_trial_seen"
    }
}
