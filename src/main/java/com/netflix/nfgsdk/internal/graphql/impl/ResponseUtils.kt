/*
 * Reads what the HTTP layer left on a GraphQL response: the request id the server echoed in its
 * response header (there even when the data is null), and whether an error says no player is
 * selected.
 */
package com.netflix.nfgsdk.internal.graphql.impl

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.network.http.HttpInfo

object ResponseUtils {
    const val REQUEST_ID_HEADER = "X-Request-Id"

    /** The error detail with which the server refuses a call that needs a selected player. */
    const val PLAYER_NOT_SELECTED = "PLAYER_NOT_SELECTED"

    @JvmStatic
    fun requestId(response: ApolloResponse<*>): String? =
        response.executionContext[HttpInfo]?.headers
            ?.firstOrNull { it.name.equals(REQUEST_ID_HEADER, ignoreCase = true) }?.value

    @JvmStatic
    fun isPlayerNotSelectedError(response: ApolloResponse<*>): Boolean =
        response.errors.orEmpty().any { it.extensions?.get("errorDetail") == PLAYER_NOT_SELECTED }
}

fun ApolloResponse<*>.requestId(): String? = ResponseUtils.requestId(this)

fun ApolloResponse<*>.isPlayerNotSelectedError(): Boolean = ResponseUtils.isPlayerNotSelectedError(this)
