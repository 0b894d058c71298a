/*
 * Sends the account-confirm step of signup and reports the outcome to an NgpSignupStepCallback.
 * confirmAccount first prepares the MSL registry profile on the caller's context, then runs
 * AccountConfirmRequest on the IO dispatcher. It maps any returned account data and stores it
 * through setAccountData. Each returned result leads to one callback: onAccountConfirmFailed
 * through logAccountConfirmFailure, or onAccountConfirmed through logAccountConfirmSuccess.
 */
package com.netflix.mediaclient.service.user

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.StatusConstants
import com.netflix.mediaclient.service.msl.MslClient
import com.netflix.mediaclient.service.user.UserAgent.NgpSignupStepCallback
import com.netflix.mediaclient.service.user.requests.AccountConfirmRequest
import com.netflix.mediaclient.service.webclient.model.leafs.game.AccountDataMapper
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Confirms a signup account and reports the outcome to the signup step callback.
 */
internal class SignupAccountConfirmWorkflow(
    userAgent: UserAgentImpl,
    mslClient: MslClient,
    logger: ClLogger
) : UserAgentBase(userAgent, mslClient, logger) {

    /**
     * Suspends until the request and the follow-up work finish, and the callback runs on the IO
     * dispatcher rather than the caller's context.
     */
    suspend fun confirmAccount(
        personalizedCaptchaSuccesfullyToken: String?,
        inputFields: NGPSignupAccountConfirmInputFields,
        ngpSignupStepCallback: NgpSignupStepCallback
    ) {
        // A null user ID is only logged, and the flow carries on regardless.
        val mslUserId = userAgent.userState.mslRegistry.userId
        if (mslUserId == null) {
            Log.error(
                "nf_useragent_signup",
                "This should NOT happen, userID must exist in MSL registry $mslUserId"
            )
        }
        // For any user type other than SIGNUP, the registry switches to the "TEMP_PROFILE_ID"
        // profile before the request, while a SIGNUP user keeps its current guest tokens.
        if (!UserType.SIGNUP.matches(userAgent.userState.currentUserType)) {
            userAgent.userState.mslRegistry.selectProfile("TEMP_PROFILE_ID")
        } else {
            Log.debug(
                "nf_useragent_signup",
                "use existing guest tokens so this is not new account registration - SignupAccountConfirmWorkflow"
            )
        }
        withContext(Dispatchers.IO) {
            val result = AccountConfirmRequest(
                userAgent.context,
                userAgent.graphQLClient,
                personalizedCaptchaSuccesfullyToken,
                userAgent.currentAppLanguage,
                inputFields,
            ).execute()
            // The when both unpacks the success case and handles failure: a Failure reports its
            // own status and flow state, then return@withContext ends the IO block, which is also
            // the end of confirmAccount.
            val success = when (result) {
                is AccountConfirmRequest.Result.Failure -> {
                    logAccountConfirmFailure(result.status, result.signupFlowState, ngpSignupStepCallback)
                    return@withContext
                }

                is AccountConfirmRequest.Result.Success -> result
            }
            val inRegistrationProcess = false
            // The registration flag is cleared as soon as a Success arrives, before the account
            // data is checked, so it stays cleared even if the later steps fail.
            userAgent.userState.setInRegistrationProcess(inRegistrationProcess)
            // Null account data and a null mapper result both lead to the failure callback with
            // the generic StatusConstants.FAILURE status.
            val accountData = success.accountData?.let { AccountDataMapper.map(it) }
            if (accountData == null) {
                Log.debug(
                    "nf_useragent_signup",
                    "missing account data signupFlowSate ${success}.signupFlowState"
                )
                logAccountConfirmFailure(
                    StatusConstants.FAILURE,
                    success.signupFlowState,
                    ngpSignupStepCallback
                )
                return@withContext
            }
            // Only a successful store resets tooltips, clears the persisted registered-guest data
            // and reports success; otherwise the status returned by setAccountData goes to the
            // failure callback.
            val setAccountDataResult = setAccountData(accountData)
            if (setAccountDataResult.isSuccess()) {
                Log.debug("nf_useragent_signup", "$userId accountConfirm in success!")
                UserAgentTooltips.getInstance().reset(context)
                RegisteredGuestAccountDataManager.getInstance().clear(context)
                logAccountConfirmSuccess(success.signupFlowState, ngpSignupStepCallback)
            } else {
                Log.warn("nf_useragent_signup", "$userId accountConfirm failed!")
                logAccountConfirmFailure(
                    setAccountDataResult,
                    success.signupFlowState,
                    ngpSignupStepCallback
                )
            }
        }
    }

    /**
     * Logs the status and forwards it with the flow state, which may be null, and changes no other
     * state.
     */
    private fun logAccountConfirmFailure(
        status: Status,
        signUpFlowState: SignupFlowState?,
        ngpSignupStepCallback: NgpSignupStepCallback
    ) {
        Log.debug(
            "nf_useragent_signup",
            "$userId accountConfirmFailLogCLAndCallback $status"
        )

        ngpSignupStepCallback.onAccountConfirmFailed(status, signUpFlowState)
    }

    /**
     * The flow state here is never null because it always comes from a Success result.
     */
    private fun logAccountConfirmSuccess(
        signUpFlowState: SignupFlowState,
        ngpSignupStepCallback: NgpSignupStepCallback
    ) {
        Log.debug(
            "nf_useragent_signup",
            "$userId accountConfirmSuccessLogCLAndCallback"
        )
        ngpSignupStepCallback.onAccountConfirmed(signUpFlowState)
    }

    companion object
}
