/*
 * Variables adapter of the NgpProgressReadSlot query (ProcFileReader): writes the slot as the
 * variable slotName, which its selection tree (ProgressSlotSelections) binds to the slotClientId
 * argument of ngpProgress_slot.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.ProcFileReader

object ProcFileReaderVariablesAdapter {
  @JvmStatic
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProcFileReader) {
    writer.name("slotName")
    StringAdapter.toJson(writer, customScalarAdapters, value.slot)
  }
}
