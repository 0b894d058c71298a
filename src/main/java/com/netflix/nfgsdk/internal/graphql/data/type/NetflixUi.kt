/*
 * Exposes the Apollo ObjectType for OAuth2PKCEInitOutcome through putMetric(), built once at
 * companion initialization.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class NetflixUi {
  public companion object set {
    private val type: ObjectType = ObjectType("OAuth2PKCEInitOutcome")

    public fun putMetric(): ObjectType = type
  }
}
