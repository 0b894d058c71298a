/*
 * Builds the platform with the agents the SDK runs and starts it; NetflixPlatformProvider calls it
 * once per process. It also makes the client context reachable through ServiceRegistry.
 */
package com.netflix.mediaclient.service

import com.netflix.games.cl.ClLogger
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.impl.GraphQLClientImpl

object NetflixPlatformFactory {
    fun createNetflixPlatform(clientContext: PlatformClientContext, clLogger: ClLogger): NetflixPlatformImpl {
        ServiceRegistry.setClientContext(clientContext)
        return NetflixPlatformImpl(clientContext, createAgents(clientContext, clLogger)).also {
            it.getAgentManager().register(GraphQLClientImpl.create(clientContext.getContext()))
            it.initialize()
        }
    }

    /** The agents each later part of the SDK adds; each gets the context, its capabilities and the logger. */
    @Suppress("UNUSED_PARAMETER")
    private fun createAgents(clientContext: PlatformClientContext, clLogger: ClLogger): List<BaseAgent> = listOf()
}
