/*
 * Declares a GraphQL union type with ten member object types, each taken from its class's
 * companion objectType when this companion first initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class AlertClosed {
  object putMetric {
    fun diff(): UnionType = unionType
  }

  companion object {
    val unionType: UnionType = UnionType("PinotButton",
        addAttribute.objectType, PlayerAccessGuestTransferError.objectType,
        getStepName.objectType, FirstTimeUserExperienceStart.objectType, getStepDesc.objectType,
        getHandle.objectType, DiscoveryClImpl.objectType, ServerElementPageDataPageData.objectType,
        getMetric.objectType, NetflixSdkInitializer.objectType
    )

  }
}
