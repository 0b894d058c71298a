/*
 * Holds the Apollo InterfaceType descriptor for the GraphQL interface BaseGame, created once and
 * returned by baseGame().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class CpuMetricsCollector {
    companion object {
        private val baseGame: InterfaceType = InterfaceType(name = "BaseGame")

        final fun baseGame(): InterfaceType = baseGame
    }
}
