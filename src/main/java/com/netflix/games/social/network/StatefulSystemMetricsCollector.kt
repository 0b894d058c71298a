/*
 * Builds one mutation from an optional set id and four model values, sends it through the client,
 * and turns the outcome into a NetflixResult. Errors are caught in two phases: while sending, and
 * while reading the response data. In both phases network exceptions map to -7 and any other
 * ApolloException maps to -1. A null payload, or a payload whose flag is not true, becomes an
 * error. Otherwise the result carries the model's CompositeMetrics() value as the id.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.ui.models.diff
import com.netflix.nfgsdk.internal.graphql.data.sparseIntArrayEquals
import com.netflix.nfgsdk.internal.graphql.data.type.getRank

/**
 * Sends the model's values in a sparseIntArrayEquals mutation and maps the server's answer to a result.
 */
internal class StatefulSystemMetricsCollector(
    private val client: com.netflix.nfgsdk.internal.graphql.b.getMetric,
    private val model: diff,
    private val setId: String?,
) {
    suspend fun set(): NetflixResult<SocialOperationResult> {
        // Only the send is inside this try, and its catch returns early, so the code after it
        // always has a response.
        val response = try {
            val response = client.diff(
                sparseIntArrayEquals(
                    getRank(
                        Optional.presentIfNotNull(setId),
                        Optional.Absent,
                        Optional.Absent,
                        Optional.presentIfNotNull(model.getMetric()),
                        Optional.Absent,
                        Optional.presentIfNotNull(model.diff()),
                        Optional.presentIfNotNull(model.set()),
                        Optional.presentIfNotNull(model.putMetric()),
                    ),
                ),
            )
            response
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
            // dataAssertNoErrors throws an ApolloException when the response has errors or no
            // data, which is why this block has its own catch.
            val payload: sparseIntArrayEquals.putMetric? = response.dataAssertNoErrors.CompositeMetrics()
            if (payload == null) {
                return NetflixResult.withError(
                    -1,
                    "Empty response from server",
                )
            }

            // Comparing with true treats both false and null as failure, so a null flag also
            // yields -6401 with no message.
            return if (payload.CompositeMetrics().set() == true) {
                SystemMetricsCollector.CompositeMetrics.getMetric(model.CompositeMetrics())
            } else {
                SystemMetricsCollector.CompositeMetrics.CompositeMetrics(-6401, null)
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
