/*
 * Exposes the Apollo interface descriptor PinotContextualEvidenceContainer, implemented by the
 * SessionListener and SignedInFailedWithErrors descriptors.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class ServerElementSectionDataSingleItemSectionData {
  companion object {
    val type: InterfaceType = InterfaceType(name = "PinotContextualEvidenceContainer")
  }
}
