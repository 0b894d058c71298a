/*
 * The NgpProgressDeleteSlot mutation: deletes the player's slot of the given name. Its result's
 * __typename tells a deleted slot from one the player did not have.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType

/**
 * The slot name is the only variable sent.
 */
data class NgpProgressDeleteSlotMutation(val slotName: String) : Mutation<NgpProgressDeleteSlotMutation.Data> {
  /**
   * id() and name() both return "NgpProgressDeleteSlot".
   */
  override fun id(): String = "NgpProgressDeleteSlot"

  /**
   * error() throws IllegalStateException, so any call to document() fails.
   */
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "NgpProgressDeleteSlot"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes "slotName": slotName.
    writer.name("slotName").value(slotName)
  }

  override fun adapter(): Adapter<Data> = object : Adapter<Data> {
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
      // The cast throws if the reply's root is not an object.
      val root = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
      // A missing or null ngpProgress_deleteSlot gives Data(null). When that field is present,
      // __typename is cast with a plain as String, so a missing or non-string __typename throws.
      return Data((root["ngpProgress_deleteSlot"] as Map<String, Any?>?)?.let { Result(it["__typename"] as String) })
    }

    // Writing a reply back out always throws.
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) =
        throw UnsupportedOperationException("NgpProgressDeleteSlotMutation.Data is only read")
  }

  /**
   * No selections are attached, because the reply is read through AnyAdapter.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = MutationType.type()).build()

  data class Data(val result: Result?) : Mutation.Data

  /**
   * Holds only the result's type name, which tells a deleted slot apart from one the player did
   * not have.
   */
  data class Result(val __typename: String)
}
