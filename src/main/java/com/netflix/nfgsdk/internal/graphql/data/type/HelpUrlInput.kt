/*
 * GraphQL input value HelpUrlInput: the game, and optionally its app version and the SDK version,
 * whose help page is asked for.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class HelpUrlInput(
    val gameId: Int,
    val appVersion: Optional<String?> = Optional.Absent,
    val sdkVersion: Optional<String?> = Optional.Absent,
)
