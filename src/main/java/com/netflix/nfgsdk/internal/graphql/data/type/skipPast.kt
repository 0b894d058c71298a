/*
 * Scalar DateTime as the compiled selections name it through skipPast.diff.putMetric() (fields
 * unlockedAt, readAt, ngpSunsetDate). It hands out the one descriptor that DateTime already
 * declares.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType

class skipPast private constructor() {
  object diff {
    fun putMetric(): CustomScalarType = type
  }

  companion object {
    val type: CustomScalarType get() = DateTime.type
  }
}
