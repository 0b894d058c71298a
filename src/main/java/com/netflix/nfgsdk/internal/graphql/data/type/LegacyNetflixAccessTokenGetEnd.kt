/*
 * Holds one InterfaceType named NrtsBillboardHiddenItemEntity, created once in the companion,
 * which other schema type declarations can reference through type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class LegacyNetflixAccessTokenGetEnd {
  companion object {
    private val definition = InterfaceType("NrtsBillboardHiddenItemEntity")

    fun type(): InterfaceType {
          return definition
        }
  }
}
