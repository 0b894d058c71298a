/*
 * Sends one GraphQL mutation that records a timestamp against each given player entry's ucid, then
 * turns the server's typed acknowledgement into a NetflixResult. The mutation is prepared at
 * construction, so repeated acknowledge calls resend the same timestamps. On success the caller
 * gets back the same entries it passed in. Every failure, whether a typed server error or a thrown
 * ApolloException, becomes an error result with a numeric code.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.nfgsdk.internal.graphql.client.GraphClient
import com.netflix.nfgsdk.internal.graphql.data.SetInput
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementError
import com.netflix.nfgsdk.internal.graphql.data.type.InGameEventBase
import com.netflix.nfgsdk.internal.graphql.data.type.SummarizeCloudSaveDB
import com.netflix.nfgsdk.internal.graphql.data.type.SummarizeStatDB
import java.time.Instant

class CompositeMetrics(
    private val client: GraphClient,
    private val diffs: List<SocialPlayerEntry>,
) {
    // Built once, so every entry carries the time this request was created.
    private val mutation = SetInput(
        diffs.map { diff ->
            SummarizeCloudSaveDB(
                ucid = diff.ucid,
                timeStamp = Optional.Present(Instant.now().toString()),
            )
        },
    )

    suspend fun acknowledge(): NetflixResult<List<SocialPlayerEntry>> {
        // Declared outside the try so the catch block can still read server errors when
        // dataAssertNoErrors throws after a response has arrived.
        var response: ApolloResponse<SetInput.Data>? = null
        try {
            response = client.mutate(mutation)
            // Apollo's dataAssertNoErrors throws ApolloException when the response has errors or
            // no data, so those cases go to the catch below.
            val result = response.dataAssertNoErrors
            val acknowledge = result.acknowledge
            // The result type is matched by comparing its type name string with the generated type
            // names.
            return when (acknowledge.type) {
                SummarizeStatDB.type.name ->
                    NetflixResult.withData(diffs)

                // For both failure types, the reason is the primary error message, then the
                // secondary one, then a fixed fallback text.
                InGameEventBase.type.name,
                AchievementError.type.name,
                ->
                    NetflixResult.withError(
                        code = -1,
                        reason = acknowledge.primaryError?.message ?: acknowledge.secondaryError?.message ?: "Failed to acknowledge friend",
                    )

                else ->
                    NetflixResult.withError(
                        code = -1,
                        reason = "Unknown type: ${acknowledge.type} returned",
                    )
            }
        } catch (ex: ApolloException) {
            // Network failures get -7 and every other Apollo failure gets -1.
            val code = if (ex is ApolloNetworkException) {
                -7
            } else {
                -1
            }
            var message = ex.localizedMessage

            // If the server returned GraphQL errors, the first error's message replaces the
            // exception's message.
            response?.errors?.also { errors ->
                if (errors.isNotEmpty()) {
                    message = errors[0].message
                }
            }
            return NetflixResult.withError(
                code = code,
                reason = message,
            )
        }
    }
}
