package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType

public class StatsDatabase {
  public companion object {
    /**
     * Maps the custom scalar "Uri" to kotlin.Any, so its values are not given a narrower Kotlin
     * type.
     */
    public val type: CustomScalarType = CustomScalarType("Uri", "kotlin.Any")
  }
}
