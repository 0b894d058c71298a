/*
 * Whether the signed-in player has played this game, as the platform's game agent knows it; null
 * while there is no platform or agent, so callers fall back to their own answer. The object is
 * named as its callers import it.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.GameAgent

object getMetrics {
    @Suppress("UNUSED_PARAMETER")
    fun createMetrics(context: Context): Boolean? =
        NetflixPlatformProvider.netflixPlatformProperty?.getAgentRegistry()?.getAgent(GameAgent::class.java)?.hasPlayedGame()
}
