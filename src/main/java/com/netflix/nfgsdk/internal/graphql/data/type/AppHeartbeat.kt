/*
 * Declares a GraphQL union of two object types, each read from its class's companion objectType.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class AppHeartbeat {
  companion object {
    val unionType: UnionType = UnionType("NGPPlayerPrivacy_UpdatePrivacySettingOutcome",
        LocalNotificationScheduled.objectType,
        DataPerformanceTraceReported.objectType
    )

  }
}
