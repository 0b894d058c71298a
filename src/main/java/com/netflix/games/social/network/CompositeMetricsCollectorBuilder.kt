/*
 * Queries presence for a list of player ids and builds a map from each returned id to either a
 * success PresenceInfo or an error code. Input ids are deduplicated before the query is built.
 * Each result item is matched by its type name: found players become success entries, unknown
 * ucids or xuids become errors, and unrecognised types are logged and dropped. Map order follows
 * the server's item order. Exceptions map to codes the same way as the metrics collector.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.PresenceInfo
import com.netflix.games.social.PresenceInfoResult
import com.netflix.games.social.PresenceResults
import com.netflix.games.social.PresenceStatus
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.graphql.client.GraphClient
import com.netflix.nfgsdk.internal.graphql.data.PlayersPresenceQuery
import com.netflix.nfgsdk.internal.graphql.data.type.AppStateChanged
import com.netflix.nfgsdk.internal.graphql.data.type.EngagementState
import com.netflix.nfgsdk.internal.graphql.data.type.GameAppVersion
import com.netflix.nfgsdk.internal.graphql.data.type.TimeZone

class CompositeMetricsCollectorBuilder(
    private val client: GraphClient,
    playerIds: List<String>,
) {
    /**
     * distinct keeps the first occurrence of each id in order, so ["a","b","a"] becomes ["a","b"].
     */
    @JvmField
    var query = PlayersPresenceQuery(
        playerUCIDs = playerIds.distinct(),
    )

    suspend fun presence(): NetflixResult<Map<String, PresenceInfoResult>> {
        var response: ApolloResponse<PlayersPresenceQuery.Data>? = null
        try {
            response = client.query(query)
            // A null presences list gives an error result, while mapNotNull drops any item whose
            // mapping yields null.
            val items = (response.dataAssertNoErrors.presences ?: return NetflixResult.withError(
                -1,
                "Empty response from server",
            )).mapNotNull { item ->
                item.type.let { type ->
                    when (type) {
                        // A found player is dropped when its ucid is missing, because let then
                        // yields null.
                        TimeZone.type.name ->
                            item.playerPresence?.ucid?.let { ucid ->
                                ucid to PresenceResults.success(
                                    PresenceInfo(
                                        ucid,
                                        if (item.playerPresence?.presence?.state == AppStateChanged.ONLINE) {
                                            // ONLINE only when the state equals
                                            // AppStateChanged.ONLINE; any other state, or a
                                            // missing one, is reported as OFFLINE.
                                            PresenceStatus.ONLINE
                                        } else {
                                            PresenceStatus.OFFLINE
                                        },
                                        item.playerPresence?.presence?.isPlaying,
                                    ),
                                )
                            }

                        GameAppVersion.type.name -> {
                            // This requires the field to be present for this type. A null throws
                            // NullPointerException, which the ApolloException catch does not
                            // handle.
                            val ucidNotFound = item.ucidNotFound!!
                            Log.w("nf_playersPresenceRequest", "Player ${ucidNotFound.ucid} not found")
                            // An unknown ucid is keyed by that ucid with error -8001.
                            ucidNotFound.ucid to PresenceResults.error(-8001)
                        }
                        EngagementState.type.name -> {
                            val xuidNotFound = item.xuidNotFound!!
                            Log.w("nf_playersPresenceRequest", "Player ${xuidNotFound.xuid} not found")
                            // Here the map key is an xuid rather than a ucid, with error -8002.
                            xuidNotFound.xuid to PresenceResults.error(-8002)
                        }
                        else -> {
                            // Unknown types give null, so the caller's map has no entry for that
                            // player at all.
                            Log.w("nf_playersPresenceRequest", "Unknown type ${item.type} returned")
                            null
                        }
                    }
                }
            }.toMap(LinkedHashMap<String, PresenceInfoResult>())
            return NetflixResult.withData(items)
        } catch (ex: ApolloException) {
            var code = if (ex is ApolloNetworkException) {
                -7
            } else {
                -1
            }
            var message = ex.localizedMessage
            response?.errors?.also { errors ->
                if (errors.isNotEmpty()) {
                    message = errors[0].message
                    // As in the metrics collector, a size-limit reason gives -2001 and any other
                    // server error gives -7, whatever the exception type.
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
                code,
                message,
            )
        }
    }

    companion object
}
