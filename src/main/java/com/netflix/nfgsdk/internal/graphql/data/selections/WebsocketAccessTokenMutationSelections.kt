/*
 * Selection set of the WebsocketAccessToken mutation under the name the operation uses: the
 * ngpCreateGamingWebSocketAccessToken field tree built by GamingWebSocketAccessTokenSelections.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.GamingWebSocketAccessTokenSelections

object WebsocketAccessTokenMutationSelections {
  @JvmStatic
  fun root(): List<CompiledSelection> = GamingWebSocketAccessTokenSelections.rootSelections()
}
