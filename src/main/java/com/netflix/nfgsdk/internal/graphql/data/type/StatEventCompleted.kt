/*
 * Exposes a single shared Apollo ObjectType descriptor named "NGPSignupRequired" through the
 * companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class StatEventCompleted {
  public companion object {
    public val type: ObjectType = ObjectType("NGPSignupRequired")
  }
}
