/*
 * Lists the Apollo compiled selections for a field description: an optional label holding a value,
 * a validation pattern, a masked flag, minimum and maximum lengths, and a value. Nothing is
 * wrapped in notNull(), so every field may be null, and getMetric() returns the prebuilt list.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.type.BooleanType
import com.netflix.nfgsdk.internal.graphql.data.type.IntType
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.LabelType

object Sysconf {
  private val valueSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = InterfaceProxyHelper.set.getMetric()
    )
        .build()
  )

  /**
   * value appears twice at different depths, once inside label and once on this object, so the two
   * are separate response keys that are read independently.
   */
  private val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "label",
      type = LabelType.CompositeMetrics.getMetric()
    )
        .selections(valueSelections)
        .build()
  , 
    CompiledField.Builder(
      name = "validationPattern",
      type = InterfaceProxyHelper.set.getMetric()
    )
        .build()
  , 
    CompiledField.Builder(
      name = "masked",
      type = BooleanType.putMetric.set()
    )
        .build()
  , 
    CompiledField.Builder(
      name = "minLength",
      type = IntType.getMetric.putMetric()
    )
        .build()
  , 
    CompiledField.Builder(
      name = "maxLength",
      type = IntType.getMetric.putMetric()
    )
        .build()
  , 
    CompiledField.Builder(
      name = "value",
      type = InterfaceProxyHelper.set.getMetric()
    )
        .build()
  )

  @JvmStatic
  fun getMetric(): List<CompiledSelection> = selections
}
