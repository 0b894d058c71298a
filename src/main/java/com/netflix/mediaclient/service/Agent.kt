/*
 * Describes a named agent that reports its capabilities and active state, notifies listeners once
 * ready, and exposes a GraphQL client and the platform client context.
 */
package com.netflix.mediaclient.service

import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient

interface Agent {
    val name: String
    val capabilities: List<String>
    val isActive: Boolean

    fun addReadyListener(listener: AgentReadyListener<in Agent>)

    fun accept(capability: String): Boolean
    val validation: GraphQLClient

    val clientContext: PlatformClientContext

}
