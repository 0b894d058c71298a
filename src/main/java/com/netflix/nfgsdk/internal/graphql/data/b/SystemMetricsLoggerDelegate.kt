/*
 * Supplies a one-field selection set: the non-null leaf field createSSOToken, with no arguments or
 * sub-selections, built once and returned by set().
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper

object SystemMetricsLoggerDelegate {

  private val createSsoTokenFields =
    listOf(
        CompiledField.Builder(
            name = "createSSOToken",
            type = InterfaceProxyHelper.set.getMetric().notNull()
          )
          .build()
      )

  @JvmStatic
  fun set(): List<CompiledSelection> = createSsoTokenFields
}
