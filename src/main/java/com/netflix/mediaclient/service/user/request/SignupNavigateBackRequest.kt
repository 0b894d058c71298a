/*
 * Moves the sign-up flow back from one step to an earlier one; the callback hears the outcome.
 */
package com.netflix.mediaclient.service.user.request

import android.content.Context
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Sends the sign-up flow's navigate-back operation with both flow states on a new IO coroutine,
 * then hands the reply's status to the callback.
 */
class SignupNavigateBackRequest(
    @Suppress("unused") private val context: Context,
    private val client: GraphQLClient,
    private val currentFlowState: String,
    private val targetFlowState: String,
    private val callback: UserAgent.NgpSignupStepCallback,
) {
    fun execute() {
        // execute returns at once; the callback later runs on an IO thread, not the caller's.
        CoroutineScope(Dispatchers.IO).launch {
            val operation = AccountOperation(
                "NgpSignupNavigateBack",
                mapOf("currentFlowState" to currentFlowState, "targetFlowState" to targetFlowState),
            )
            val reply = AccountRequests.send(client, operation, "ngpSignupNavigateBack")
            // onSuccess gets null because no reply field is read; a network, sign-in or
            // missing-data failure reaches onError with that status.
            if (reply.status.isSucceeded()) callback.onSuccess(null) else callback.onError(reply.status, null)
        }
    }
}
