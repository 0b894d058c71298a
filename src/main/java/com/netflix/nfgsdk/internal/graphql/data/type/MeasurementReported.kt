/*
 * Holds one ObjectType named NGPPlayer_PreferredLanguageInvalidError, created once and returned
 * unchanged by type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class MeasurementReported {
  object putMetric {
    fun set(): ObjectType = definition
  }

  companion object {
    private val definition = ObjectType("NGPPlayer_PreferredLanguageInvalidError")

    fun type(): ObjectType {
          return definition
        }
  }
}
