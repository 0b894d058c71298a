/*
 * Declares the ObjectType IrmaRankedBoxshotEntityTreatment as implementing the interfaces from
 * addContext, reportOnDiscreteEvent and GuestModeSetupEnd, shared through type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class Logger {
  companion object {
    private val definition = ObjectType("IrmaRankedBoxshotEntityTreatment",
      implements = listOf(
        addContext.type(),
        reportOnDiscreteEvent.type(), GuestModeSetupEnd.type()
      ))

    fun type(): ObjectType {
          return definition
        }
  }
}
