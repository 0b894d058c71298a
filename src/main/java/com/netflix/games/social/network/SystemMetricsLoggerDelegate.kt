/*
 * Sends one mutation built from the id and the Closed value, then decides the result from the
 * GraphQL type name of the returned payload. Exceptions while sending and while reading the data
 * are caught separately, mapping network failures to -7 and all others to -1. A success payload
 * must carry the same id that was sent, and a null or different id becomes -1. The error payload
 * type and any unrecognised type both become -6301.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.nfgsdk.internal.graphql.data.logReflectionException
import com.netflix.nfgsdk.internal.graphql.data.type.Closed
import com.netflix.nfgsdk.internal.graphql.data.type.DataPerformanceTraceReported
import com.netflix.nfgsdk.internal.graphql.data.type.DiscreteAction
import com.netflix.nfgsdk.internal.graphql.data.type.LocalNotificationScheduled

/**
 * Sends a DiscreteAction mutation for the given id and checks that the server answers with the same id.
 */
internal class SystemMetricsLoggerDelegate(
    private val client: com.netflix.nfgsdk.internal.graphql.b.getMetric,
    private val setId: String,
    private val closed: Closed,
) {
    suspend fun CompositeMetrics(): NetflixResult<SocialOperationResult> {
        val response = try {
            // The try expression itself yields the response, and its catch returns early.
            client.diff(
                logReflectionException(
                    DiscreteAction(setId, closed),
                ),
            )
        } catch (e: ApolloException) {
            return NetflixResult.withError(
                if (e is ApolloNetworkException) {
                    -7
                } else {
                    -1
                },
                e.localizedMessage,
            )
        }

        try {
            // Reading through dataAssertNoErrors can throw an ApolloException, which the outer
            // catch handles.
            val setting = response.dataAssertNoErrors.putMetric()
            val typename = setting.putMetric()

            // The response type name tells success and error payloads apart
            when (typename) {
                LocalNotificationScheduled.type().name -> {
                    // A null at either level of this chain returns the -1 error before any
                    // comparison.
                    val id = setting.set()?.set() ?: return SystemMetricsCollector.CompositeMetrics.CompositeMetrics(
                        -1,
                        "Success but setting id response from server is null",
                    )
                    // The ids are compared as exact strings, so sending "a1" and receiving "A1"
                    // yields the mismatch error.
                    return if (id == setId) {
                        SystemMetricsCollector.CompositeMetrics.getMetric(id)
                    } else {
                        SystemMetricsCollector.CompositeMetrics.CompositeMetrics(
                            -1,
                            "Success but setting id response from server is different than expected",
                        )
                    }
                }
                // The error payload's message is passed through as-is with code -6301 and may be
                // null.
                DataPerformanceTraceReported.type().name -> {
                    return SystemMetricsCollector.CompositeMetrics.CompositeMetrics(
                        -6301,
                        setting.diff()?.putMetric(),
                    )
                }
                else -> {
                    return SystemMetricsCollector.CompositeMetrics.CompositeMetrics(
                        -6301,
                        "unknown error response from server",
                    )
                }
            }
        } catch (e: ApolloException) {
            return NetflixResult.withError(
                if (e is ApolloNetworkException) {
                    -7
                } else {
                    -1
                },
                e.localizedMessage,
            )
        }
    }
}
