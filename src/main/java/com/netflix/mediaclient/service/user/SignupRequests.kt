/*
 * The sign-up steps the user agent starts, each one operation of the sign-in service: create a
 * guest account (signed in at once with its one profile selected), submit the registration, go
 * on with a returning account, confirm the account, and sign in with the SSO token another game
 * of the device shares. Each
 * step's callback hears OK or the failed status; the registration step also hears the flow state
 * its answer carries.
 */
package com.netflix.mediaclient.service.user

import android.os.Handler
import android.os.Looper
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.MapJsonReader
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CodeStatus
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.logging.LoggingAgent
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.user.request.AccountOperation
import com.netflix.mediaclient.service.user.request.AccountRequests
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateImpl_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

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

private fun UserAgent.NgpSignupStepCallback.answer(status: Status, state: SignupFlowState? = null) {
    if (status.isSucceeded()) onSuccess(state) else onError(status, state)
}

/** The signup flow state an answer is (its flow key and mode), or null for an answer without one. */
private fun flowStateOf(answer: Map<String, Any?>?): SignupFlowState? = answer?.takeIf { it["mode"] != null }?.let {
    SignupFlowStateImpl_ResponseAdapter.SignupFlowState.fromJson(MapJsonReader(it).apply { beginObject() }, CustomScalarAdapters.Empty)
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
                // The form's entered email when it sends one; callers that pass the email first send none.
                mapOf("email" to (input.email.getOrNull() ?: email), "password" to input.password.getOrNull(), "language" to agent.getCurrentAppLanguage()),
            )
            val reply = AccountRequests.send(agent.getApiClient(), operation, "ngpSignupRegistrationSubmit")
            callback.answer(reply.status, flowStateOf(reply.result))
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
    suspend fun submit(targetFlowState: String, input: NGPSignupAccountConfirmInputFields, callback: UserAgent.NgpSignupStepCallback) {
        val operation = AccountOperation(
            "NgpSignupAccountConfirm",
            // The consents the user ticked or left, each by its key.
            mapOf("targetFlowState" to targetFlowState, "consents" to input.collectors.getOrNull()
                ?.map { mapOf("consentKey" to it.consentKey, "accepted" to it.accepted) }),
        )
        val reply = AccountRequests.send(agent.getApiClient(), operation, "ngpSignupAccountConfirm")
        reply.result?.let { agent.signInWith(it, mslAgent) }
        callback.answer(reply.status, flowStateOf(reply.result))
    }
}

class SsoLoginRequest(
    private val agent: UserAgentImpl,
    private val mslAgent: MslAgent,
    private val ngpStoreApi: NgpStoreApi,
    private val clLogger: ClLogger,
) {
    /**
     * Reads the token another game of the device shares and signs its account in with it (no
     * profile selected): NO_SSO_TOKEN when no game shares one; CONSUME_SSO_TOKEN_INVALID for a
     * token the service refuses, USER_SIGNIN_FAILURE_INELIGIBLE for an account without membership.
     */
    suspend fun execute(): Status {
        val blob = suspendCoroutine { continuation ->
            ngpStoreApi.readSsoStore(object : NgpStoreApi.ReadCallback<NgpStoreApi.NgpSsoStoreBlob> {
                override fun onNgpStoreReadDone(logoutStore: NgpStoreApi.NgpSsoStoreBlob?) = continuation.resume(logoutStore)

                // A token this app shared itself is not another game's sign-in.
                override fun isResponseValid(store: NgpStoreApi.NgpSsoStoreBlob?): Boolean =
                    store?.ssoToken != null && store.writer != agent.getContext().packageName
            })
        }
        val token = blob?.ssoToken ?: return CommonStatus.NO_SSO_TOKEN
        val reply = AccountRequests.send(
            agent.getApiClient(),
            AccountOperation("ConsumeSso", mapOf("ssoToken" to token, "imageSize" to "SQUARE_320")),
            "consumeSso",
        )
        val result = reply.result
        @Suppress("UNCHECKED_CAST")
        val status = when (result?.get("__typename")) {
            null -> reply.status
            "ConsumeSsoSuccess" -> {
                agent.userAgentStorage.setAccount(AccountData.fromJson(result["account"] as Map<String, Any?>))
                mslAgent.storeUserCredentials(agent.getAccountGuid())
                PreferenceUtils.putBoolean(agent.getContext(), "nf_user_status_loggedin", true)
                clLogger.logEvent(SignInSucceeded(AuthType.sso))
                return CommonStatus.OK
            }
            "ConsumeSsoError" -> errorStatus(result["errorCode"] as? String, (result["errorInfo"] as? Map<String, Any?>)?.get("displayMessage") as? String)
            else -> NetflixStatus(StatusCode.CONSUME_SSO_TOKEN_FAILURE)
        }
        clLogger.logEvent(
            SignedInFailedWithErrors(
                ErrorDetails(status.statusCode.name, status.statusCode.value.toString(), false, null, null),
                AuthType.sso,
            )
        )
        return status
    }

    private fun errorStatus(code: String?, displayMessage: String?): Status {
        val status = CodeStatus(
            when (code) {
                "TOKEN_INVALID" -> StatusCode.CONSUME_SSO_TOKEN_INVALID
                "APP_UPDATE_REQUIRED" -> StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED
                "INELIGIBLE" -> StatusCode.USER_SIGNIN_FAILURE_INELIGIBLE
                else -> StatusCode.USER_SIGNIN_FAILURE_DEFAULT
            }
        )
        displayMessage?.let {
            status.setMessage(it)
            status.setDisplayable(true)
        }
        return status
    }
}
