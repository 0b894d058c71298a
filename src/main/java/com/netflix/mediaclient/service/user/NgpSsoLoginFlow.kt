/*
 * Signs a user in by reading a single sign-on token from shared storage and exchanging it for
 * account data through a GraphQL workflow. signInWithSso turns the callback-based storage read
 * into a suspending call. If no token is found it returns NO_SSO_TOKEN; otherwise it sets the
 * registry's current user id and passes the token to consumeSsoToken. That method runs
 * SsoTokenLoginWorkflow and hands the account data to setSsoAccount from the base agent. It then
 * logs a success or failure event to the CL logger, and records the logged-in preference only on
 * success.
 */
package com.netflix.mediaclient.service.user

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.deviceauth.SharedSsoStorage
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.user.workflow.SsoTokenLoginWorkflow
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class NgpSsoLoginFlow(
    userAgentImpl: UserAgentImpl,
    mslAgent: MslAgent,
    private val ngpStoreApi: NgpStoreApi,
    clLogger: ClLogger
) :
    BaseUserAgent(userAgentImpl, mslAgent, clLogger) {
    // execute NGP SSO workflow
    suspend fun signInWithSso(): Status {
        Log.d(
            TAG,
            logPrefix() + " execute:: starting NgpSsoLoginWorkflow"
        )

        // suspendCoroutine keeps the caller suspended until the storage callback calls resume,
        // which it does with whatever blob it got, null included; resume may be called only once.
        val ssoStoreBlob: NgpStoreApi.NgpSsoStoreBlob? =
            suspendCoroutine { continuation ->
                SharedSsoStorage.readSsoStoreBlob(
                    logPrefix(),
                    ngpStoreApi,
                    object : SharedSsoStorage.Callback {
                        override fun onSsoStoreBlobRead(blob: NgpStoreApi.NgpSsoStoreBlob?) {
                            continuation.resume(blob)
                        }
                    }
                )
            }

        // A null blob and a blob whose token is null both end in NO_SSO_TOKEN, and in that case
        // the credential registry is left untouched.
        val ssoToken = ssoStoreBlob?.ssoToken
        if (ssoToken == null) {
            Log.d(
                TAG,
                "%s onSsoTokenReadFromSharedStorage:: no sso token in shared storage, user will need to sign in manually!",
                logPrefix()
            )
            return CommonStatus.NO_SSO_TOKEN
        }

        Log.d(
            TAG,
            logPrefix() + " onSsoTokenReadFromSharedStorage:: SSO token found, try consuming it"
        )

        // The current user id is set only after a token has been found, right before the token is
        // consumed.
        agent().userState.userCredentialRegistry.setCurrentUserId("TEMP_PROFILE_ID")
        return consumeSsoToken(ssoToken)
    }

    private suspend fun consumeSsoToken(
        token: String?
    ): Status {
        val profileLang = agent().currentAppLanguage
        // The workflow gets the token, the current app language, the GraphQL client owned by the
        // MSL agent and the shared CL logger.
        val gqlSdkWorkflow = SsoTokenLoginWorkflow(
            token,
            profileLang,
            msl().graphQLClient,
            clLogger()
        )
        agent().userState.userCredentialRegistry.setCurrentUserId("TEMP_PROFILE_ID")
        val gqlSdkWorkflowResult = gqlSdkWorkflow.execute()
        // Either a non-OK workflow status or missing account data ends the flow here; a non-OK
        // workflow status is returned as is, missing account data returns a missing-data error, and
        // no CL sign-in event is logged.
        if (gqlSdkWorkflowResult.status != CommonStatus.OK ||
            gqlSdkWorkflowResult.accountData == null
        ) {
            Log.e(
                TAG,
                logPrefix() + " can not sign in using SSO token! " +
                        gqlSdkWorkflowResult.status
            )
            metrics().track("onNgpSSOLoginFailed")
            return if (gqlSdkWorkflowResult.status != CommonStatus.OK) {
                gqlSdkWorkflowResult.status
            } else {
                CommonStatus.logMissingDataError
            }
        }
        Log.d(TAG, "onSsoLogin got account data")
        // From here on the result depends only on the status returned by setSsoAccount, not on the
        // workflow status.
        val setSsoAccountStatus = setSsoAccount(
            gqlSdkWorkflowResult.accountData
        )
        return if (setSsoAccountStatus == CommonStatus.OK) {
            Log.d(
                TAG,
                logPrefix() + " onSsoLogin:: sign in success! " +
                        "Start profile gate!"
            )
            Log.i(
                TAG,
                logPrefix() + " notifyAndLogCLSsoSuccess"
            )
            clLogger().logEvent(SignInSucceeded(AuthType.sso))
            // The persistent logged-in flag is written only on the success path; the failure path
            // leaves it as it was.
            PreferenceUtils.putBoolean(agent().context, "nf_user_status_loggedin", true)
            CommonStatus.OK
        } else {
            Log.w(
                TAG,
                logPrefix() + "onSsoLogin:: sign in failed. User will need to sign in manually!"
            )
            Log.i(
                TAG,
                logPrefix() + " notifyAndLogCLSsoFailed " + setSsoAccountStatus
            )
            // The error details carry the status code's name and its numeric value as a string,
            // FALSE as the third argument and null for the last two.
            clLogger().logEvent(
                SignedInFailedWithErrors(
                    ErrorDetails(
                        setSsoAccountStatus.statusCode.name,
                        setSsoAccountStatus.statusCode.value.toString(),
                        java.lang.Boolean.FALSE,
                        null,
                        null
                    ),
                    AuthType.sso
                )
            )
            setSsoAccountStatus
        }
    }

    companion object {
        private const val TAG = "nf_userAgent_FlowNgpSso"
    }
}
