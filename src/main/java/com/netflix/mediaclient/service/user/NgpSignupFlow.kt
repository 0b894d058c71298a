/*
 * Submits the registration step of an NGP signup. submitRegistration first inspects the credential
 * registry and user type. For users who are not guests it sets the current user id; guests keep
 * their existing tokens. It then builds and runs SignupRegistrationSubmitWorkflow with the email,
 * the input fields and the app language. The result comes back through the workflow's callback: on
 * success the user state is marked registered when SignupFlowStateHelper reports so. Both outcomes
 * are then passed to the caller's NgpSignupStepCallback through companion helpers that log with
 * the flow's prefix.
 */
package com.netflix.mediaclient.service.user

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.user.workflow.SignupRegistrationSubmitWorkflow
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields

class NgpSignupFlow(
    userAgentImpl: UserAgentImpl,
    mslAgent: MslAgent,
    clLogger: ClLogger
) :
    BaseUserAgent(userAgentImpl, mslAgent, clLogger) {
    fun submitRegistration(
        email: String,
        registrationFields: NGPSignupRegistrationInputFields,
        callback: UserAgent.NgpSignupStepCallback
    ) {
        // before starting NGP auth workflows, check current registration
        val userId = agent().userState.userCredentialRegistry.userId
        val profileLang = agent().currentAppLanguage
        // An existing user id is only logged as an error; the flow still continues.
        if (userId != null) {
            // This is not expected to happen.
            Log.e(
                TAG,
                "This should NOT happen, userID exist in MSL registry $userId"
            )
        }

        // For a guest the registry is not changed, so the workflow runs with the guest's existing
        // credentials.
        if (!UserType.isGuest(agent().userState.userType)) {
            agent().userState.userCredentialRegistry.setCurrentUserId("TEMP_PROFILE_ID")
        } else {
            Log.d(
                TAG,
                "use existing guest tokens so this is not new account registration - SignupRegistrationSubmitWorkflow"
            )
        }
        val registrationSubmitWorkflow = SignupRegistrationSubmitWorkflow(
            agent().context,
            agent().graphQLClient,
            email,
            registrationFields,
            profileLang,
            object : SignupRegistrationSubmitWorkflow.Callback {
                override fun onSuccess(state: SignupFlowState?) {
                    // The registered flag is set before the caller's callback runs, so the
                    // callback already sees the updated user state.
                    if (SignupFlowStateHelper.isRegistered(state)) {
                        agent().userState.setRegistered(true)
                    }
                    // this@NgpSignupFlow is needed because inside the anonymous object plain this
                    // refers to the workflow callback.
                    registrationSubmitSuccess(
                        this@NgpSignupFlow, state, callback
                    )
                }

                override fun onFailure(
                    status: Status,
                    state: SignupFlowState?
                ) {
                    registrationSubmitFail(
                        this@NgpSignupFlow, status, state, callback
                    )
                }
            }
        )
        // submitRegistration returns nothing; the outcome reaches the caller only through
        // callback.onSuccess or callback.onFailure.
        registrationSubmitWorkflow.execute()
    }

    companion object {
        private const val TAG = "nf_useragent_signup"

        // Registration Workflow
        private fun registrationSubmitSuccess(
            signupFlow: NgpSignupFlow,
            state: SignupFlowState?,
            callback: UserAgent.NgpSignupStepCallback
        ) {
            Log.d(
                TAG,
                signupFlow.logPrefix() + " registrationSubmitSuccessLogCLAndCallback"
            )
            // An exception thrown by the caller's onSuccess is caught and logged at info level, so
            // it does not propagate back into the workflow's callback.
            try {
                callback.onSuccess(state)
            } catch (e: Exception) {
                Log.i(TAG, "Exception in onSignupStepSuccess", e)
            }
        }

        private fun registrationSubmitFail(
            signupFlow: NgpSignupFlow,
            status: Status,
            state: SignupFlowState?,
            callback: UserAgent.NgpSignupStepCallback
        ) {
            Log.d(
                TAG,
                signupFlow.logPrefix() + " registrationSubmitFailLogCLAndCallback " + status
            )
            // Unlike the success helper, this call is not wrapped in try/catch, so an exception
            // from onFailure propagates to whoever invoked the workflow callback.
            callback.onFailure(status, state)
        }
    }
}
