/*
 * Sends one GraphQL mutation carrying a page key and a label, then hands the resulting signup flow
 * state, or an error status, to a caller-supplied Callback. start launches the work on a new
 * IO-dispatcher coroutine and returns at once, so both callback methods run on a background
 * thread. A successful response goes through handleData. Thrown exceptions go through onFailure,
 * which logs an error event before calling onError.
 */
package com.netflix.mediaclient.service.user.request

import android.content.Context
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupReturningAccountContinueMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Sends the signup returning-account continue mutation and reports the resulting signup flow state to [callback].
 */
class SignupReturningAccountContinueRequest(
    @JvmField var context: Context,
    val graphQLClient: GraphQLClient,
    val pageKey: String,
    val label: String,
    @JvmField var callback: Callback
) {

    /**
     * Runs the mutation on the IO dispatcher.
     */
    fun start() {
        // The scope is created per call and never kept, so nothing here can cancel the launched
        // work, and calling start twice sends the mutation twice.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response: ApolloResponse<NgpSignupReturningAccountContinueMutation.Data>
                val mutation = NgpSignupReturningAccountContinueMutation(
                    pageKey,
                    label
                )
                // Any exception thrown by mutate, by handleData or by callback.onState lands in
                // the catch block, so an onState that throws also leads to onError being called.
                response =
                    graphQLClient.mutate(mutation, retry = true)
                val signupReturningAccountData = response.data

                handleData(signupReturningAccountData)
            } catch (e: Exception) {
                Log.e(
                    LOG_SUBTAG,
                    "Exception " + e.localizedMessage
                )

                // Only ApolloNetworkException maps to NETWORK_ERROR, and every other exception is
                // reported as a bad response.
                var statusCode = StatusCode.NGP_SIGNUP_ACCOUNT_CONTINUE_BAD_RESPONSE
                if (e is ApolloNetworkException) {
                    statusCode = StatusCode.NETWORK_ERROR
                }
                val status = NetflixStatus(statusCode)
                onFailure(status, null)
            }
        }
    }

    private fun handleData(data: NgpSignupReturningAccountContinueMutation.Data?) {
        // A null data object and a null signupFlowState both fall through to the shared
        // missing-data error after the if/else, and only a present flow state returns early.
        if (data != null) {
            val signupReturningAccountContinue = data.payload
            val signupFlowState = signupReturningAccountContinue?.signup
            if (signupFlowState != null) {
                Log.i(
                    LOG_SUBTAG,
                    "NgpSignupReturningAccountContinueMutation signupFlowState:" + signupFlowState.toString()
                )
                callback.onState(signupFlowState)
                return
            } else {
                Log.e(
                    LOG_SUBTAG,
                    "NgpSignupReturningAccountContinueMutation is missing"
                )
            }
        } else {
            Log.e(
                LOG_SUBTAG,
                "NgpSignupReturningAccountContinueMutation is missing data"
            )
        }
        // Missing data is reported to the callback directly, without logging an error event
        val status = CommonStatus.logMissingDataError
        callback.onError(status, null)
    }

    /**
     * Reached only from the catch block in start. The error event carries the game play session id
     * from NetflixPlatformProvider plus the status code's numeric value and name, and onError
     * always receives null for the state.
     */
    private fun onFailure(status: Status, state: SignupFlowState?) {
        Log.e(
            LOG_SUBTAG,
            "NgpSignupReturningAccountContinueMutation: onFailure $status"
        )
        Logger.INSTANCE.logEvent(
            ErrorOccurred(
                null,
                null,
                ErrorType.identity,
                ErrorDetails(
                    status.statusCode.value.toString(),
                    status.statusCode.name,
                    null,
                    null,
                    null
                ),
                NetflixPlatformProvider.getGamePlaySessionId(),
                null
            )
        )
        callback.onError(status, null)
    }

    /**
     * Callbacks for the mutation results.
     */
    interface Callback {
        /**
         * Called with the flow state when the mutation returns one, on the IO thread that start
         * launched.
         */
        fun onState(state: SignupFlowState)
        /**
         * Receives NETWORK_ERROR or the bad-response status for exceptions and
         * CommonStatus.logMissingDataError when data is absent, and this class always passes null
         * for state.
         */
        fun onError(status: Status, state: SignupFlowState?)
    }

    companion object {
        private const val LOG_SUBTAG = "nf_signupReturningAccountContinueRequest"
    }
}
