/*
 * Groups the gate locations, a threshold and an age gate into one value.
 */
package com.netflix.mediaclient.service.config

data class PlayerGateConfig(
    val locations: List<PlayerGateLocation>,
    val threshold: Int,
    val ageGate: PlayerAgeGate
) {
    override fun toString(): String {
        return "PlayerGateConfig(set=$locations, getMetric=$threshold, diff=$ageGate)"
    }
}
