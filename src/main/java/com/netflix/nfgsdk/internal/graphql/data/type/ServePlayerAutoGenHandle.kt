/*
 * Exposes a shared Apollo interface type descriptor named PinotBaseSectionTreatment, with no
 * declared supertypes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class ServePlayerAutoGenHandle {
  companion object {
    val type: InterfaceType = InterfaceType(name = "PinotBaseSectionTreatment")
  }
}
