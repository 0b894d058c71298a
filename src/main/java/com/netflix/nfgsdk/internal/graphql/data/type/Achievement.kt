/*
 * Exposes the Apollo InterfaceType descriptor for the GraphQL interface
 * PinotUnifiedEntityContainer through a companion property.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

public class Achievement() {
  public companion object {
    public val interfaceType: InterfaceType = InterfaceType("PinotUnifiedEntityContainer")
  }
}
