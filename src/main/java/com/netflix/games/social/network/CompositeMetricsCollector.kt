/*
 * Runs a metrics query and maps each returned item into a FriendEntry for this gameId, always
 * tagged as an incoming invite. Player profile, presence and pin data come from nested nullable
 * response fields, with SocialMapper handling status, time and evidence conversion. The query is a
 * public field read on every call, so callers may replace it before calling metrics. Failures
 * become error results whose code depends on the exception type and the first server error's
 * reason.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.SocialMapper
import com.netflix.games.social.db.SocialRelationship
import com.netflix.nfgsdk.internal.graphql.client.GraphClient
import com.netflix.nfgsdk.internal.graphql.data.MetricsQuery

class CompositeMetricsCollector(
    private val client: GraphClient,
    private val gameId: String,
) {
    @JvmField
    var query = MetricsQuery()

    suspend fun metrics(): NetflixResult<List<FriendEntry>> {
        var response: ApolloResponse<MetricsQuery.Data>? = null
        try {
            response = client.query(query)
            // A null anywhere along the results chain gives an error result, whereas an empty
            // items list gives success with an empty list.
            val items = response.dataAssertNoErrors.results?.result?.items ?: return NetflixResult.withError(
                code = -1,
                reason = "Empty response from server",
            )
            val metrics = items.map { item ->
                val player = item.player
                val status = SocialMapper.presenceStatus(player.presenceFields.presence?.status)
                // This is null when the timestamp is absent; otherwise its string form is passed
                // to SocialMapper.parseLongOrNull.
                val timestamp = player.info.details.timestamp?.toString()?.let { SocialMapper.parseLongOrNull(it) }
                // Arguments are positional up to the named ones. Calling toString on a nullable
                // value gives the text "null" when the value is absent, so the handle and
                // updatedAt strings are never null here.
                FriendEntry(
                    gameId,
                    player.profile.id,
                    SocialRelationship.INCOMING_INVITE,
                    player.profile.avatar?.image?.url,
                    player.profile.handle?.details?.value.toString(),
                    status,
                    SocialMapper.presenceTime(status, player.presenceFields.presence?.updatedAt.toString()),
                    player.presenceFields.presence?.game?.info?.title,
                    player.presenceFields.presence?.game?.info?.id,
                    SocialMapper.parseLong(item.createdAt.toString()),
                    timestamp = timestamp,
                    evidence = SocialMapper.toEvidence(player.evidence),
                    pinnedGameImage = item.metadata,
                )
            }
            return NetflixResult.withData(metrics)
        } catch (ex: ApolloException) {
            // This is a var because a server error reason below can override the value chosen from
            // the exception type.
            var code = if (ex is ApolloNetworkException) {
                -7
            } else {
                -1
            }
            var message = ex.localizedMessage

            response?.errors?.also { errors ->
                if (errors.isNotEmpty()) {
                    message = errors[0].message
                    // Any server error overrides the code. The reason INPUT_EXCEEDED_SIZE_LIMIT
                    // maps to -2001, and any other reason, or none at all, maps to -7. For
                    // example, an error without extensions turns a non-network -1 into -7.
                    when (errors[0].extensions?.get("reason")) {
                        "INPUT_EXCEEDED_SIZE_LIMIT" -> {
                            code = -2001
                        }
                        else -> {
                            code = -7
                        }
                    }
                }
            }

            return NetflixResult.withError(
                code = code,
                reason = message,
            )
        }
    }

    companion object
}
