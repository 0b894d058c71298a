/*
 * Exposes the Apollo ObjectType descriptor for the GraphQL object type PinotSectionConnection.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class AccessApi() {
  public companion object {
    public val objectType: ObjectType = ObjectType("PinotSectionConnection")
  }
}
