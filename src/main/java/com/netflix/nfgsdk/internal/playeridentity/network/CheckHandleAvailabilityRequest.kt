/*
 * Runs one GraphQL query for a single handle through the user agent's client and reduces the
 * outcome to a HandleStatus plus an optional alert. The query object is built from the handle at
 * construction and held in a public mutable field, so replacing it changes what checkAvailability
 * sends. The status is chosen from the typename of the handleCheck payload. Any ApolloException
 * becomes a network, unavailable or internal-error status instead of being thrown.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.graphql.data.type.HandleAvailable
import com.netflix.nfgsdk.internal.graphql.data.type.StatRecord
import com.netflix.nfgsdk.internal.playeridentity.HandleStatus

/**
 * Makes the call to validate whether the input handle is available.
 */
class CheckHandleAvailabilityRequest(
    private val userAgent: UserAgent,
    private val handle: String
) {
    @JvmField
    var query = InterfaceProxyHelper(handle)

    data class Result(
        val status: HandleStatus, val alert: AlertFields?
    ) {
        override fun toString(): String = "Result(diff=$status, CompositeMetrics=$alert)"
    }

    suspend fun checkAvailability(): Result {
        // Declared outside the try so the catch block can still read GraphQL errors from a
        // response that arrived before the exception.
        var response: ApolloResponse<InterfaceProxyHelper.Data>? = null
        try {
            response = userAgent.getGraphQLClient().executeQuery(query)
            // dataAssertNoErrors throws an ApolloException when the response carries GraphQL
            // errors, sending control to the catch block with response already set.
            val update = response.dataAssertNoErrors.handleCheck()
            val typename = update?.typename()
            // A null payload gives a null typename and falls to the Unknown branch.
            return when (typename) {
                HandleAvailable.type.name -> {
                    Result(HandleStatus.Ok, null)
                }
                StatRecord.type.name -> {
                    // Any missing link in this chain leaves the alert null while the status stays
                    // UnavailableError.
                    val alert = update?.unavailableDetails()?.alert()?.alertFields()
                    Result(HandleStatus.UnavailableError, alert)
                }
                else -> {
                    Log.e(TAG, "Unknown typename: ${update?.typename()}")
                    Result(HandleStatus.Unknown, null)
                }
            }
        } catch (e: ApolloException) {
            Log.e(TAG, "ApolloException ${e.localizedMessage}")

            // A network exception wins; otherwise the first error whose errorType extension is
            // UNAVAILABLE selects ServerUnavailableError; with no match, or no response at all,
            // ServerInternalError stands.
            var status = HandleStatus.ServerInternalError
            val errors = response?.errors
            if (e is ApolloNetworkException) {
                status = HandleStatus.NetworkError
            } else if (!errors.isNullOrEmpty()) {
                for (error in errors) {
                    if (error.extensions?.get("errorType") == "UNAVAILABLE") {
                        status = HandleStatus.ServerUnavailableError
                        break
                    }
                }
            }

            // The failure path never returns an alert.
            return Result(status, null)
        }
    }

    companion object {
        private const val TAG = "nf_CheckHandleAvailabilityRequest"
    }
}
