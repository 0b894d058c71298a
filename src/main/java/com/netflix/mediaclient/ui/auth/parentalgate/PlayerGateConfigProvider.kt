/*
 * The player gate settings in force: which locations are gated, how many wrong birth years end the
 * gate, and the ages a birth year must give to pass. Until settings are set, no location is gated.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import com.netflix.mediaclient.service.config.PlayerGateLocation

class PlayerGateConfigProvider(
    private val locations: Set<PlayerGateLocation>,
    val maximumGateFailures: Int,
    val minimumAge: Int,
    val maximumAge: Int,
) {
    fun isLocationEnabled(location: PlayerGateLocation): Boolean = location in locations

    companion object {
        @Volatile
        private var provider = PlayerGateConfigProvider(emptySet(), maximumGateFailures = 3, minimumAge = 18, maximumAge = 100)

        @JvmStatic
        fun getPlayerGateConfigProvider(): PlayerGateConfigProvider = provider

        @JvmStatic
        fun setPlayerGateConfigProvider(configProvider: PlayerGateConfigProvider) {
            provider = configProvider
        }
    }
}
