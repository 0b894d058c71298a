/*
 * Exposes the Apollo interface descriptor PinotContextualEvidenceContainer, implemented by the
 * SessionListener and SignedInFailedWithErrors descriptors.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class ServerElementSectionDataSingleItemSectionData {
  object Type {
    fun typeDef(): InterfaceType = type
  }

  object set {
    fun putMetric(): InterfaceType = type
  }

  companion object {
    fun putMetric(): InterfaceType = type
    fun type(): InterfaceType = type
    val type: InterfaceType = InterfaceType(name = "PinotContextualEvidenceContainer")
  }
}
