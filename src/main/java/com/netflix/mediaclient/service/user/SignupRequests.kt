/*
 * The sign-up steps the user agent starts, each one operation of the sign-in service: create a
 * guest account (signed in at once with its one profile selected), submit the registration, go
 * on with a returning account, confirm the account, and sign in with this app's SSO token. Each
 * step's callback hears OK or the failed status; the flow state is not read from the answers.
 */
package com.netflix.mediaclient.service.user

import android.os.Handler
import android.os.Looper
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.logging.LoggingAgent
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.user.request.AccountOperation
import com.netflix.mediaclient.service.user.request.AccountRequests
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import kotlinx.coroutines.launch

/** Stores the account the service returned, selects its first profile and tells the listeners. */
private fun UserAgentImpl.signInWith(account: Map<String, Any?>, mslAgent: MslAgent) {
    val data = AccountData.fromJson(account)
    userAgentStorage.setAccount(data)
    data.profiles.firstOrNull()?.let { profile ->
        userAgentStorage.selectProfile(profile)
        mslAgent.storeUserCredentials(profile.profileGuid)
    }
    UserStatusNotifier.notifyUserLoggedIn(Handler(Looper.getMainLooper()), stateListeners)
}

private fun UserAgent.NgpSignupStepCallback.answer(status: Status) {
    if (status.isSucceeded()) onSuccess(null) else onError(status, null)
}

class CreateGuestAccountRequest(
    private val agent: UserAgentImpl,
    private val mslAgent: MslAgent,
    @Suppress("unused") private val clLogger: ClLogger,
    @Suppress("unused") private val loggingAgent: LoggingAgent,
) {
    fun execute(callback: UserAgent.NgpSignupStepCallback) {
        agent.launch {
            val language = agent.getCurrentAppLanguage()
            val reply = AccountRequests.send(
                agent.getApiClient(),
                AccountOperation("NgpCreateGuestAccount", mapOf("language" to language)),
                "ngpCreateGuestAccount",
            )
            reply.result?.let { agent.signInWith(it, mslAgent) }
            callback.answer(reply.status)
        }
    }
}

class SignupRegistrationRequest(
    private val agent: UserAgentImpl,
    @Suppress("unused") private val mslAgent: MslAgent,
    @Suppress("unused") private val clLogger: ClLogger,
) {
    fun submit(email: String, input: NGPSignupRegistrationInputFields, callback: UserAgent.NgpSignupStepCallback) {
        agent.launch {
            val operation = AccountOperation(
                "NgpSignupRegistrationSubmit",
                mapOf("email" to email, "password" to input.password.getOrNull(), "language" to agent.getCurrentAppLanguage()),
            )
            callback.answer(AccountRequests.send(agent.getApiClient(), operation, "ngpSignupRegistrationSubmit").status)
        }
    }
}

class ReturningAccountContinueRequest(
    private val agent: UserAgentImpl,
    @Suppress("unused") private val mslAgent: MslAgent,
    @Suppress("unused") private val clLogger: ClLogger,
) {
    fun execute(targetFlowState: String, callback: UserAgent.NgpSignupStepCallback) {
        agent.launch {
            val operation = AccountOperation("NgpSignupReturningAccountContinue", mapOf("targetFlowState" to targetFlowState))
            callback.answer(AccountRequests.send(agent.getApiClient(), operation, "ngpSignupReturningAccountContinue").status)
        }
    }
}

class SignupAccountConfirmRequest(
    private val agent: UserAgentImpl,
    private val mslAgent: MslAgent,
    @Suppress("unused") private val clLogger: ClLogger,
) {
    suspend fun submit(targetFlowState: String, @Suppress("UNUSED_PARAMETER") input: NGPSignupAccountConfirmInputFields, callback: UserAgent.NgpSignupStepCallback) {
        val operation = AccountOperation(
            "NgpSignupAccountConfirm",
            mapOf("targetFlowState" to targetFlowState),
        )
        val reply = AccountRequests.send(agent.getApiClient(), operation, "ngpSignupAccountConfirm")
        reply.result?.let { agent.signInWith(it, mslAgent) }
        callback.answer(reply.status)
    }
}

class SsoLoginRequest(
    private val agent: UserAgentImpl,
    private val mslAgent: MslAgent,
    @Suppress("unused") private val ngpStoreApi: NgpStoreApi,
    @Suppress("unused") private val clLogger: ClLogger,
) {
    /** NO_SSO_TOKEN when this app keeps no token; CONSUME_SSO_TOKEN_FAILURE when the service refuses it. */
    suspend fun execute(): Status {
        val token = PreferenceUtils.getString(agent.getContext(), SsoTokenStore.PREF_SSO_TOKEN, null)
            ?: return CommonStatus.NO_SSO_TOKEN
        val reply = AccountRequests.send(
            agent.getApiClient(),
            AccountOperation("NgpConsumeSSOToken", mapOf("token" to token)),
            "ngpConsumeSSOToken",
        )
        val account = reply.result ?: return NetflixStatus(StatusCode.CONSUME_SSO_TOKEN_FAILURE)
        agent.userAgentStorage.setAccount(AccountData.fromJson(account))
        mslAgent.storeUserCredentials(agent.getAccountGuid())
        return CommonStatus.OK
    }
}
