/*
 * Holds the Apollo compiled selection tree for the field that creates a gaming WebSocket access
 * token, built once from static lists and returned by rootSelections. Leaf lists feed two
 * fragments: a success fragment carrying the token and a base64 nonce, and a failure fragment
 * carrying a reason. Those two fragments plus __typename form the field's selections. Each
 * property initializer reads the properties declared above it, so declaration order has to be
 * kept.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.CreateGamingWebSocketAccessTokenResult
import com.netflix.nfgsdk.internal.graphql.data.type.GamingWebSocketAccessTokenFailureReason
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

object GamingWebSocketAccessTokenSelections {
    private val tokenFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("gamingWebSocketAccessToken", GraphQLString.type.notNull()).build(),
        CompiledField.Builder("nonceB64", GraphQLString.type.notNull()).build(),
    )

    private val reasonFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("reason", GamingWebSocketAccessTokenFailureReason.type.notNull()).build(),
    )

    /**
     * __typename tells the response parser which of the two fragments matches the returned object.
     */
    private val tokenSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder(
            "NGPCreateGamingWebSocketAccessTokenSuccess",
            listOf("NGPCreateGamingWebSocketAccessTokenSuccess"),
        ).selections(tokenFields).build(),
        CompiledFragment.Builder(
            "NGPCreateGamingWebSocketAccessTokenFailure",
            listOf("NGPCreateGamingWebSocketAccessTokenFailure"),
        ).selections(reasonFields).build(),
    )

    /**
     * The argument is named mslMasterTokenB64 but takes its value from the operation variable
     * mslMasterTokenCbor.
     */
    private val rootFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "ngpCreateGamingWebSocketAccessToken",
            CreateGamingWebSocketAccessTokenResult.type.notNull(),
        )
            .arguments(listOf(CompiledArgument("mslMasterTokenB64", CompiledVariable("mslMasterTokenCbor"))))
            .selections(tokenSelections)
            .build(),
    )

    /**
     * Returns the same prebuilt list on every call.
     */
    @JvmStatic
    fun rootSelections(): List<CompiledSelection> = rootFields
}
