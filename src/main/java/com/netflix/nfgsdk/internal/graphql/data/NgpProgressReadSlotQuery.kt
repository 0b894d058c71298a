/*
 * The NgpProgressReadSlot query: the player's slot of the given name with its current snapshot
 * (name, version, blob data), or null when the player has no such slot. The reply is read as plain
 * JSON and mapped to Data.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType

/**
 * Reads the player's save slot by name: the only variable is slotName, and the adapter parses the
 * whole reply into generic maps before building Data and Slot from them. The snapshot goes through
 * SaveSlotMutation.details, so this query and the save mutation's conflict branch produce the same
 * SlotDetails type. toJson throws, so Data can be read but never written back. document() throws,
 * so only id() and name() identify the operation.
 */
data class NgpProgressReadSlotQuery(val slotName: String) : Query<NgpProgressReadSlotQuery.Data> {
  override fun id(): String = "NgpProgressReadSlot"

  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "NgpProgressReadSlot"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("slotName").value(slotName)
  }

  override fun adapter(): Adapter<Data> = object : Adapter<Data> {
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
      // AnyAdapter turns the reply into nested maps and lists; the cast throws if the root is not
      // a JSON object.
      val root = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
      // A missing or null ngpProgress_slot gives Data(null) instead of an error, while a
      // non-object value fails the cast.
      val slot = root["ngpProgress_slot"] as Map<String, Any?>? ?: return Data(null)
      // A missing snapshot leaves currentSnapshot null, but slotClientId is cast to a non-null
      // String, so a slot without it throws.
      val snapshot = slot["currentSnapshot"] as Map<String, Any?>?
      return Data(Slot(slot["slotClientId"] as String, snapshot?.let { SaveSlotMutation.details(it) }))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) =
        throw UnsupportedOperationException("NgpProgressReadSlotQuery.Data is only read")
  }

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = QueryType.type()).build()

  data class Data(val slot: Slot?) : Query.Data

  data class Slot(val slotClientId: String, val currentSnapshot: SaveSlotMutation.SlotDetails?)
}
