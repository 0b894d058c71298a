/*
 * Sends an AccountOperation and turns the reply into its data object and a Status: OK with the
 * named data object, a network error when the server could not be reached, a sign-in failure when
 * the server refuses an unauthenticated caller, and a general failure for any other error.
 */
package com.netflix.mediaclient.service.user.request

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient

object AccountRequests {
    private const val TAG = "nf_accountRequest"

    class Reply(val status: Status, val result: Map<String, Any?>?)

    /** Sends the operation and returns the data object named result, with OK, or null and the failure. */
    suspend fun send(client: GraphQLClient, operation: AccountOperation, result: String): Reply {
        val response = try {
            client.execute(operation)
        } catch (e: ApolloException) {
            Log.w(TAG, "${operation.name()} failed: ${e.message}")
            return Reply(CommonStatus.logNetworkError, null)
        }
        val error = response.errors?.firstOrNull()
        if (error != null) {
            Log.w(TAG, "${operation.name()} refused: ${error.message}")
            val status = when (error.extensions?.get("errorType")) {
                "UNAUTHENTICATED", "PERMISSION_DENIED" -> CommonStatus.logGqlLoginError
                "UNAVAILABLE" -> CommonStatus.logNetworkError
                else -> CommonStatus.FAILURE
            }
            return Reply(status, null)
        }
        val data = response.data?.obj(result) ?: return Reply(CommonStatus.logMissingDataError, null)
        return Reply(CommonStatus.OK, data)
    }
}
