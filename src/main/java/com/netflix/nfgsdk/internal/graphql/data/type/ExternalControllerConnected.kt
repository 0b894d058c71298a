/*
 * Exposes a shared Apollo descriptor, kept in the companion, for the GraphQL object type
 * NGPVendPlayerAuthorizationCodeError.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class ExternalControllerConnected {
  object set {
    fun getMetric(): ObjectType = vendPlayerAuthorizationCodeError
  }

  public companion object {
    public val vendPlayerAuthorizationCodeError: ObjectType =
        ObjectType("NGPVendPlayerAuthorizationCodeError")
  }
}
