/*
 * Exposes a shared Apollo descriptor for the GraphQL interface NGP_FeatureFlag, usable in
 * implements lists.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

public class FetchPlayerAutoGenHandlesEnd {
  public companion object {
    public val ngpFeatureFlag: InterfaceType = InterfaceType("NGP_FeatureFlag")
  }
}
