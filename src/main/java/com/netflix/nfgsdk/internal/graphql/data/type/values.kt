/*
 * Object type Artwork, the type of a game's "artwork" field (url and key are read from it). It hands
 * out the one descriptor that Artwork declares.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class values private constructor() {
  object diff {
    fun CompositeMetrics(): ObjectType = type
  }

  companion object {
    val type: ObjectType get() = Artwork.type
  }
}
