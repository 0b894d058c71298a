/*
 * LeaderboardService over the GraphQL client: info, the top entries, the entries around the
 * requesting player and the next page after or before a cursor. Each call runs on the given scope
 * (or the SdkDependencies' scope, the form LeaderboardsFactory builds) and hands its result to the
 * callback; a leaderboard the server does not know gives NOT_FOUND, a GraphQL
 * error SERVER_ERROR and a failed request NETWORK_ERROR. The server finds the requesting player
 * itself, so the player-centred calls name only the leaderboard.
 */
package com.netflix.nfgsdk.internal.leaderboard

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.games.client.leaderboards.LeaderboardsBackend
import com.netflix.games.core.SdkDependencies
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.games.progression.leaderboards.LeaderboardOption
import com.netflix.games.services.leaderboards.LeaderboardEntries
import com.netflix.games.services.leaderboards.LeaderboardEntry
import com.netflix.games.services.leaderboards.LeaderboardInfo
import com.netflix.games.services.leaderboards.LeaderboardService
import com.netflix.games.services.leaderboards.LeaderboardService.LeaderboardEntriesResult
import com.netflix.games.services.leaderboards.LeaderboardService.LeaderboardEntryResult
import com.netflix.games.services.leaderboards.LeaderboardService.LeaderboardInfoResult
import com.netflix.games.services.leaderboards.LeaderboardStatus
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoQuery
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardPrevOccurrenceQuery
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardPlayerCenteredEntriesQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardPageFields
import com.netflix.nfgsdk.internal.graphql.impl.requestId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each public call builds one query and passes fetch a reader that digs the result out of the
 * data, plus a deliver lambda that wraps the result, status and request id into the callback's
 * result type.
 */
internal class LeaderboardServiceImpl(
    private val client: GraphQLClient,
    private val scope: CoroutineScope,
) : LeaderboardService {

    /**
     * Takes the coroutine scope from the SdkDependencies and passes the backend through as the
     * client.
     */
    constructor(backend: LeaderboardsBackend, dependencies: SdkDependencies) : this(backend, dependencies.scope)

    override fun getLeaderboardInfo(leaderboardId: String, option: LeaderboardOption, callback: LeaderboardService.LeaderboardInfoCallback) {
        // A leaderboard whose details carry no count is reported with a count of 0 rather than
        // left null.
        fetch(LeaderboardInfoQuery(leaderboardId), { d -> d.leaderboard?.details?.let { LeaderboardInfo(it.id, it.count ?: 0) } },
            { info, status, requestId -> callback.onResult(LeaderboardInfoResult(info, status, requestId)) })
    }

    override fun getLeaderboardEntries(
        leaderboardId: String,
        cursor: String,
        count: Int,
        direction: FetchDirection,
        option: LeaderboardOption,
        callback: LeaderboardService.LeaderboardEntriesCallback
    ) {
        // Only BEFORE selects the backward query; every other direction pages forward from the
        // cursor through moreEntries.
        if (direction == FetchDirection.BEFORE) {
            fetch(LeaderboardMoreEntriesBackwardQuery(leaderboardId, count, cursor), { d -> d.leaderboard?.entries?.page?.leaderboardPageFields?.toEntries() },
                { entries, status, requestId -> callback.onResult(LeaderboardEntriesResult(entries, status, requestId)) })
            return
        }
        moreEntries(leaderboardId, count, cursor, callback)
    }

    /**
     * A null cursor makes the forward query start from the first page, which yields the top
     * entries.
     */
    override fun getTopLeaderboardEntries(leaderboardId: String, count: Int, option: LeaderboardOption, callback: LeaderboardService.LeaderboardEntriesCallback) =
        moreEntries(leaderboardId, count, null, callback)

    /**
     * The count is passed as given, and the server picks the requesting player to centre the page
     * on.
     */
    override fun getLeaderboardEntriesForPlayer(leaderboardId: String, count: Int, option: LeaderboardOption, callback: LeaderboardService.LeaderboardEntriesCallback) {
        fetch(LeaderboardPlayerCenteredEntriesQuery(leaderboardId, count), { d -> d.leaderboard?.entries?.entry?.fragment?.toEntries() },
            { entries, status, requestId -> callback.onResult(LeaderboardEntriesResult(entries, status, requestId)) })
    }

    // The middle entry of a one-entry page around the requesting player is that player's own.
    override fun getLeaderboardEntry(leaderboardId: String, option: LeaderboardOption, callback: LeaderboardService.LeaderboardEntryCallback) {
        // If the page comes back with no edges, entries is an empty list, so the status is OK
        // while the delivered entry is null.
        fetch(LeaderboardPlayerCenteredEntriesQuery(leaderboardId, 1), { d -> d.leaderboard?.entries?.entry?.fragment?.toEntries() },
            { entries, status, requestId -> callback.onResult(LeaderboardEntryResult(entries?.entries?.firstOrNull(), status, requestId)) })
    }

    private fun moreEntries(leaderboardId: String, count: Int, cursor: String?, callback: LeaderboardService.LeaderboardEntriesCallback) {
        // Serves both the top-entries call with a null cursor and forward paging with a real
        // cursor.
        fetch(LeaderboardMoreEntriesForwardPrevOccurrenceQuery(leaderboardId, count, cursor),
            { d -> d.leaderboard?.entries?.page?.leaderboardPageFields?.toEntries() },
            { entries, status, requestId -> callback.onResult(LeaderboardEntriesResult(entries, status, requestId)) })
    }

    private fun <D : Query.Data, T> fetch(
        query: Query<D>,
        read: (D) -> T?,
        deliver: (T?, LeaderboardStatus, String?) -> Unit,
    ) {
        // The call returns at once, and the callback runs later on whatever thread the scope
        // dispatches to.
        scope.launch {
            val response: ApolloResponse<D> = try {
                // Any ApolloException ends up here, not only ApolloNetworkException, so every
                // failed request is reported as NETWORK_ERROR.
                client.query(query)
            } catch (e: ApolloException) {
                // No response exists on this path, so no request id can be read and null is
                // delivered.
                deliver(null, LeaderboardStatus.NETWORK_ERROR, null)
                return@launch
            }
            // The request id comes from the response header, so it is present even when the data
            // is null or errors are present.
            val requestId = response.requestId()
            val data = response.data
            when {
                // Errors are checked first, so a response with partial data plus an error still
                // gives SERVER_ERROR. When data is present but the reader returns null, for
                // example because leaderboard is null, the result is NOT_FOUND.
                response.hasErrors() || data == null -> deliver(null, LeaderboardStatus.SERVER_ERROR, requestId)
                else -> read(data).let { deliver(it, if (it == null) LeaderboardStatus.NOT_FOUND else LeaderboardStatus.OK, requestId) }
            }
        }
    }

    /**
     * The cursors and the hasPreviousPage and hasNextPage flags are copied from the page info, so
     * the caller can request the neighbouring page through getLeaderboardEntries.
     */
    private fun LeaderboardPageFields.toEntries() = LeaderboardEntries(
        edges.map { edge ->
            val entry = edge.node.entry
            // statValue is converted through Number, so a value such as 12.7 becomes 12. A value
            // that is not a Number throws inside the launch, and then no callback is delivered.
            LeaderboardEntry(entry.player.id, (entry.statValue as Number).toLong(), entry.rank, entry.position)
        },
        pageInfo.pageInfo.startCursor,
        pageInfo.pageInfo.endCursor,
        pageInfo.pageInfo.hasPreviousPage,
        pageInfo.pageInfo.hasNextPage,
    )
}
