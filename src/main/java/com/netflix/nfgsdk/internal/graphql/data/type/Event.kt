/*
 * Exposes a shared Apollo descriptor for the GraphQL object type
 * NGPPlayerPrivacy_SelfPlayerBlockError.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class Event {
  public companion object {
    public val selfPlayerBlockError: ObjectType = ObjectType("NGPPlayerPrivacy_SelfPlayerBlockError")
  }
}
