/*
 * Scalar Int as the compiled selections name it through onReceive.getMetric.putMetric() (fields
 * timeoutMs, minLength, maxLength, gameId). It hands out the one descriptor that GraphQLInt already
 * declares.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType

class onReceive private constructor() {
  object getMetric {
    fun putMetric(): CustomScalarType = type
  }

  companion object {
    val type: CustomScalarType get() = GraphQLInt.type
  }
}
