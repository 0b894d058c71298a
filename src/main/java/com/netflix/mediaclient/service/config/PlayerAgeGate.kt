/*
 * Holds a minimum and maximum player age, built either directly or from a GraphQL age-gate object.
 */
package com.netflix.mediaclient.service.config

import com.netflix.nfgsdk.internal.graphql.data.PlayerGateData

data class PlayerAgeGate(
    val minAge: Int,
    val maxAge: Int
) {
    /**
     * A null gate or a missing bound becomes 0, and each value is narrowed with toInt().
     */
    internal constructor(fromGQL: PlayerGateData.AgeGate?) : this(
        minAge = fromGQL?.minAge()?.toInt() ?: 0,
        maxAge = fromGQL?.maxAge()?.toInt() ?: 0
    )

    override fun toString(): String {
        return "PlayerAgeGate(set=$minAge, putMetric=$maxAge)"
    }
}
