/*
 * Builds one GraphQL query for a game's detail page and returns a single game or throws. The query
 * combines the game ID with four sets of support flags read from the injected params. The optional
 * tag is passed through to the client.
 */
package com.netflix.games.discovery.request

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.mediaclient.LogTag
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery
import com.netflix.nfgsdk.internal.graphql.impl.GraphQLQueryParams

/**
 * Requests the Pinot game detail page for a single game.
 *
 * @constructor Creates a new instance of [PinotGameDetailPageRequest]
 * @param gameId The ID of the game.
 * @param tag Optional tag for the query.
 * @param client The client object to interact with the GraphQL API.
 * @param params Parameters for the GraphQL query.
 */
class PinotGameDetailPageRequest(
    private val gameId: Int,
    private val tag: String?,
    private val client: GraphQLClient,
    private val params: GraphQLQueryParams,
) {

    /**
     * Returns the first game of the response.
     * Throws [ApolloException] when the response holds no game.
     */
    suspend fun requestGameDetail(): PinotGameDetailPageQuery.Game {
        // The query arguments are the game ID followed by the feature, PGS, PGP and
        // game-client-module flags. A response with null data, null games or an empty list reaches
        // the elvis, so the caller gets an ApolloException and never a null. When several games
        // come back, only the first one is returned.
        return client.query(
            PinotGameDetailPageQuery(
                gameId,
                params.supportingFeatureFlags(),
                params.supportingPgsFlags(),
                params.supportingPgpFlags(),
                params.supportingGameClientModuleFlags(),
            ),
            tag,
        ).data?.games?.firstOrNull()
            ?: throw ApolloException("No data found in response")
    }

    /**
     * The companion object inherits LogTag and supplies this request's tag string.
     */
    companion object : LogTag("RequestPinotGameDetailPage")
}
