/*
 * Input adapter of NgpAccountUpgradeInput, the value the NgpAccountUpgrade mutation sends as its
 * options variable. Only the write direction works: fromJson always throws, because the type is
 * only ever sent as input. No caller sets or reads a field of the input, so toJson writes no keys
 * (the options object goes out as {} once obj() adds the braces).
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.NgpAccountUpgradeInput

public object NgpAccountUpgradeInput_InputAdapter : Adapter<NgpAccountUpgradeInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpAccountUpgradeInput {
    error("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NgpAccountUpgradeInput,
  ) {
    // NgpAccountUpgradeInput declares no fields its callers use, so there is nothing to write.
  }
}
