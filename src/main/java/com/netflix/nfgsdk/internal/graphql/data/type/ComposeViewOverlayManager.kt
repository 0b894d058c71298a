/*
 * Declares the schema object type IrmaBoxShotWithRankEntityTreatment, listing the three interface
 * types it implements through their companion type fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ComposeViewOverlayManager {
  companion object {
    val type: ObjectType = ObjectType(
      name = "IrmaBoxShotWithRankEntityTreatment",
      implements = listOf(addContext.type, reportOnDiscreteEvent.type, GuestModeSetupEnd.type)
    )
  }
}
