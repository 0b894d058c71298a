/*
 * Exposes a shared Apollo descriptor, kept in the companion, for the GraphQL object type
 * NGPVendPlayerAuthorizationCodeSuccess.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class ExternalControllerDisconnected {
  object set {
    fun putMetric(): ObjectType = vendPlayerAuthorizationCodeSuccess
  }

  public companion object {
    public val vendPlayerAuthorizationCodeSuccess: ObjectType =
        ObjectType("NGPVendPlayerAuthorizationCodeSuccess")
  }
}
