/*
 * Declares the suspend lookups the discovery UI uses to fetch a game by numeric id, and an entity
 * or unified entity by string id, each paired with a request id.
 */
package com.netflix.games.discovery.uiInfra.api

import com.netflix.nfgsdk.internal.graphql.data.DeviceBatteryMetricsCollector
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.InterfaceProxyHelper

interface DiscoveryRepo {
    suspend fun getGame(id: Int): PinotGameDetailPageQuery.Game?
    suspend fun getEntity(
        entityId: String,
        requestId: String
    ): InterfaceProxyHelper
    suspend fun getUnifiedEntity(unifiedEntityId: String, requestId:String?= null): DeviceBatteryMetricsCollector.Data?

}
