/*
 * Confirms a returning account during signup. confirmReturningAccount starts a
 * ReturningAccountConfirmRequest with the key and the app language, and a SignupListener receives
 * the outcome. On success, the user snapshot may be refreshed, the logged-in preference is set,
 * and the state goes to the caller's callback. On failure, the status and state are passed on
 * unchanged.
 */
package com.netflix.mediaclient.service.user

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.user.request.ReturningAccountConfirmRequest
import com.netflix.mediaclient.util.PrefsUtil
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState

internal class ReturningAccountConfirmAgent(userAgent: UserAgentImpl,
                         mslAgent: MslAgent, logger: ClLogger)
 : UserAgentBase(userAgent, mslAgent, logger) {

    inner class SignupListener(private val callback: UserAgent.NgpSignupStepCallback) :
        ReturningAccountConfirmRequest.Listener {
        override fun onSuccess(state: SignupFlowState?) {
            // The refresh is requested before the callback runs, and only when the checker says
            // the returned state needs it.
            if (SignupStateChecker.requiresRefresh(state)) {
                userAgent.snapshot.refresh(true)
            }
            returningAccountSuccessLogCLAndCallback(this@ReturningAccountConfirmAgent, state, callback)
        }

        override fun onFailure(status: Status, state: SignupFlowState?) {
            returningAccountFailLogCLAndCallback(this@ReturningAccountConfirmAgent, status, state, callback)
        }
    }

    fun confirmReturningAccount(key: String,
                  callback: UserAgent.NgpSignupStepCallback) {
        val userId = userAgent.snapshot.registry.userId
        val language = userAgent.currentAppLanguage
        // A missing user id is only logged, and the request is still sent because the id is not
        // part of it.
        if (userId == null) {
            Log.error("nf_useragent_signupReturningAccountConfirm", "This should NOT happen, userID must exist in MSL registry $userId")
        }
        val listener = SignupListener(callback)
        ReturningAccountConfirmRequest(userAgent.appContext(), userAgent.requestClient(), key, language, listener).start()
    }

    companion object{
         fun returningAccountSuccessLogCLAndCallback(agent: ReturningAccountConfirmAgent, state: SignupFlowState?,
                                              callback: UserAgent.NgpSignupStepCallback) {
            Log.debug("nf_useragent_signupReturningAccountConfirm", agent.logPrefix().toString() + " returningAccountSuccessLogCLAndCallback")
            // Only the success path writes this flag, and it does so before the callback runs. The
            // failure path leaves it as it was.
            PrefsUtil.putBoolean(agent.userAgent.appContext(), "nf_user_status_loggedin", true) // mark user as logged in
            callback.onSuccess(state)
        }

         fun returningAccountFailLogCLAndCallback(agent: ReturningAccountConfirmAgent,
                                status: Status, state: SignupFlowState?,
                                callback: UserAgent.NgpSignupStepCallback) {
            Log.debug("nf_useragent_signupReturningAccountConfirm", agent.logPrefix().toString() + " returningAccountFailLogCLAndCallback " + status)
            callback.onFailure(status, state)
        }
    }
}
