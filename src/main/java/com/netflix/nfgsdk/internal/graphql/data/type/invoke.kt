/*
 * Scalar Boolean as the compiled selections name it through invoke.putMetric.set() (fields
 * supportsSignup, hasBeenPlayed, ngpDisplaySunsetWarning). It hands out the one descriptor that
 * GraphQLBoolean already declares.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType

class invoke private constructor() {
  object putMetric {
    fun set(): CustomScalarType = type
  }

  companion object {
    val type: CustomScalarType get() = GraphQLBoolean.type
  }
}
