/*
 * Holds the Apollo ObjectType descriptor for the GraphQL type NGP_GameSignupConfig, built once and
 * returned by diff().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class NetflixAccessButtonRequest {
  public companion object diff {
    private val type: ObjectType = ObjectType("NGP_GameSignupConfig")

    public fun diff(): ObjectType = type
  }
}
