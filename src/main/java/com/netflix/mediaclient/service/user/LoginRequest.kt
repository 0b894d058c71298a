/*
 * Signs a user in with an email and password: the sign-in service answers ngpLogin with the
 * account (stored as the signed-in user, no profile selected yet), a login failure with its cause
 * (mapped to the status the UI shows) or a sign-up that must be finished first. An OAuth2 login
 * exchanges the web sign-in page's code through OAuth2LoginRequest and stores its account alike.
 */
package com.netflix.mediaclient.service.user

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.user.request.AccountOperation
import com.netflix.mediaclient.service.user.request.AccountRequests
import com.netflix.mediaclient.service.user.request.OAuth2LoginRequest
import com.netflix.mediaclient.ui.api.StatusWithFlowState
import com.netflix.mediaclient.util.PreferenceUtils

/**
 * Signs a user in and returns a status for the UI; the flow state is always null. OAuth2
 * parameters go to OAuth2LoginRequest with the game play session id. Password parameters send the
 * NgpLogin operation through AccountRequests, and the answer's __typename chooses the outcome. On
 * any success, the account is stored in the user agent's storage and the logged-in preference is
 * set to true, without selecting a profile. Any other auth type fails.
 */
class LoginRequest(
    private val agent: UserAgentImpl,
    @Suppress("unused") private val mslAgent: MslAgent,
    private val clLogger: ClLogger,
) {
    suspend fun login(loginParams: LoginParams): StatusWithFlowState {
        if (loginParams is LoginParams.OAuth2Params) {
            val result = OAuth2LoginRequest(agent.getApiClient(), clLogger, loginParams, NetflixPlatformProvider.gamePlaySessionId).login()
            // The account is stored only when the OAuth2 request returned one. The status it
            // reports is passed on unchanged, whether or not an account came back.
            result.accountData?.let {
                agent.userAgentStorage.setAccount(it)
                PreferenceUtils.putBoolean(agent.getContext(), "nf_user_status_loggedin", true)
            }
            return StatusWithFlowState(result.status, null)
        }
        if (loginParams !is LoginParams.Password) {
            Log.w(TAG, "login with ${loginParams.authType} is not handled by this request")
            return StatusWithFlowState(CommonStatus.FAILURE, null)
        }
        // A missing email falls back to the username. For example, email null and username
        // "player1" sends {"email":"player1","password":...}.
        val credentials = mapOf("email" to (loginParams.email ?: loginParams.username), "password" to loginParams.password)
        val reply = AccountRequests.send(
            agent.getApiClient(),
            AccountOperation("NgpLogin", mapOf("credentials" to credentials)),
            "ngpLogin",
        )
        // A null result means the request itself failed, so the reply's own status is returned as
        // it is.
        val result = reply.result ?: return StatusWithFlowState(reply.status, null)
        // Any __typename other than LoginSuccess or LoginFailure, including a missing one, is
        // reported as NGP_SIGNUP_ACCOUNT_CONTINUE_BAD_RESPONSE.
        @Suppress("UNCHECKED_CAST")
        return when (result["__typename"]) {
            "LoginSuccess" -> {
                agent.userAgentStorage.setAccount(AccountData.fromJson(result["account"] as Map<String, Any?>))
                // This preference is written only after the account is stored, so the flag is set
                // only once an account is in storage.
                PreferenceUtils.putBoolean(agent.getContext(), "nf_user_status_loggedin", true)
                StatusWithFlowState(CommonStatus.OK, null)
            }
            "LoginFailure" -> StatusWithFlowState(statusOf(result["cause"] as? String), null)
            else -> StatusWithFlowState(NetflixStatus(StatusCode.NGP_SIGNUP_ACCOUNT_CONTINUE_BAD_RESPONSE), null)
        }
    }

    /**
     * Maps the server's failure cause to a status. For example, "UNRECOGNIZED_EMAIL" becomes
     * CommonStatus.UNRECOGNIZED_EMAIL. An unknown or missing cause becomes logGqlLoginError.
     */
    private fun statusOf(cause: String?): Status = when (cause) {
        "INCORRECT_PASSWORD" -> CommonStatus.INCORRECT_PASSWORD
        "UNRECOGNIZED_EMAIL" -> CommonStatus.UNRECOGNIZED_EMAIL
        "PASSWORD_NOT_SET" -> NetflixStatus(StatusCode.ERROR_ACCOUNT_PASSWORD_NOT_SET)
        "INELIGIBLE" -> NetflixStatus(StatusCode.USER_SIGNIN_FAILURE_INELIGIBLE)
        else -> CommonStatus.logGqlLoginError
    }

    companion object {
        private const val TAG = "nf_loginRequest"
    }
}
