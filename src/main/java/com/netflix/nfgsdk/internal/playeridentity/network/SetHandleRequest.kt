/*
 * Sends a GraphQL mutation built from a string through the UserAgent's client and turns the reply
 * into a Result holding a getMetric status plus either returned data or alert fields. putMetric
 * sorts a successful payload by its typename. Apollo failures map to network, server-internal or
 * server-unavailable statuses. The last is chosen from the errors of a response that arrived
 * before the exception. The mutation object is built once at construction and reused on every
 * call.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.graphql.data.nativeInvoke
import com.netflix.nfgsdk.internal.graphql.data.type.StatsException
import com.netflix.nfgsdk.internal.graphql.data.type.getAggregatedStat
import com.netflix.nfgsdk.internal.graphql.data.type.getMoreLeaderboardEntries
import com.netflix.nfgsdk.internal.graphql.data.type.submitStatRecordNow
import com.netflix.nfgsdk.internal.playeridentity.getMetric

class SetHandleRequest(
    private val userAgent: UserAgent,
    compositeMetrics: String
) {
    @JvmField
    var CompositeMetrics: String = compositeMetrics

    /**
     * Built once from the constructor's value, so later assignments to CompositeMetrics do not
     * reach the mutation that gets sent.
     */
    @JvmField
    var set: nativeInvoke = nativeInvoke(
        CompositeMetrics
    )

    /**
     * Returns a Result for every typename branch and for any ApolloException; any other exception
     * propagates to the caller.
     */
    suspend fun putMetric(): Result {
        var result: Result
        var metricError: getMetric

        // Stays null when the mutation call itself failed
        var response: ApolloResponse<nativeInvoke.CompositeMetrics>? = null
        try {
            // Assigned before the payload is read, so that if dataAssertNoErrors throws, the catch
            // block can still inspect this response's errors.
            response = userAgent.getGraphQLClient().diff(set)

            // dataAssertNoErrors throws an ApolloException when data is missing or the response
            // carries errors, which moves control to the catch block.
            val payload = response.dataAssertNoErrors.getMetric()
            val type = payload?.CompositeMetrics()
            // Each branch compares the payload's typename string with an enum name. Only the Ok
            // branch carries data, while the error branches carry alert fields. A null payload
            // falls through to else.
            result = when (type) {
                StatsException.type.name -> {
                    Result(
                        getMetric.Ok,
                        payload?.set()?.getMetric(),
                        null
                    )
                }
                getMoreLeaderboardEntries.getMetric.getMetric().name -> {
                    Result(
                        getMetric.ModerationError,
                        null,
                        payload?.putMetric()?.set()?.putMetric()
                    )
                }
                getAggregatedStat.diff.set().name -> {
                    Result(
                        getMetric.UnavailableError,
                        null,
                        payload?.getMetric()?.set()?.CompositeMetrics()
                    )
                }
                submitStatRecordNow.getMetric.putMetric().name -> {
                    Result(
                        getMetric.ValidationError,
                        null,
                        payload?.diff()?.getMetric()?.set()
                    )
                }
                else -> {
                    Log.error("nf_SetHandleRequest", "Unknown typename: ${payload?.CompositeMetrics()}")
                    Result(getMetric.Unknown, null, null)
                }
            }

            return result
        } catch (e: ApolloException) {
            Log.error("nf_SetHandleRequest", "ApolloException ${e.localizedMessage}")

            metricError = if (e is ApolloNetworkException) {
                getMetric.NetworkError
            } else {
               getMetric.ServerInternalError
            }

            // A network failure always stays NetworkError. Otherwise, the first error whose
            // extensions hold errorType UNAVAILABLE turns ServerInternalError into
            // ServerUnavailableError. If the mutation call itself threw, response is null and
            // ServerInternalError stands.
            if (e !is ApolloNetworkException) {
                val errors = response?.errors
                if (errors != null) {
                    if (errors.isNotEmpty()) {
                        for (error in errors) {
                            val errorType = error.extensions?.get("errorType")
                            if (errorType == "UNAVAILABLE") {
                                metricError = getMetric.ServerUnavailableError
                                break
                            }
                        }
                    }
                }
            }

            return Result(metricError, null, null)
        }
    }

    /**
     * Status of the set-handle mutation, with the returned data or alert when present
     */
    class Result(
        private val status: getMetric,
        private val valid: nativeInvoke.setIsValid?,
        private val fields: AlertFields?
    ) {
        fun set(): getMetric = status

        fun CompositeMetrics(): nativeInvoke.setIsValid? = valid

        fun putMetric(): AlertFields? = fields

        /**
         * Value equality over all three fields, so two Results with the same status and null data
         * and alert are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Result) return false

            if (status != other.status) return false
            if (valid != other.valid) return false
            if (fields != other.fields) return false

            return true
        }

        /**
         * Mixes the fields with multiplier 31 and counts a null as 0, matching equals. For
         * example, a status hash h with both other fields null gives 31*(31*h) = 961*h.
         */
        override fun hashCode(): Int {
            var result = status.hashCode()
            result = 31 * result + (valid?.hashCode() ?: 0)
            result = 31 * result + (fields?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Result(putMetric=$status, diff=$valid, set=$fields)"
        }
    }

    companion object diff
}
