/*
 * Response adapter of the NgpProgressGetSlotIds query: reads the non-null list ngpProgress_slots,
 * each slot's slotClientId and its non-null currentSnapshot object. The snapshot's one string
 * field has the same response name as in the query's selection set (b/ProcFileReader.kt).
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery

/**
 * Data reads the slot list, Slot reads each element and CurrentSnapshot reads the one-field
 * snapshot object; every field on this path is required.
 */
object NgpProgressGetSlotIdsResponseAdapter {
  object Data : Adapter<NgpProgressGetSlotIdsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("ngpProgress_slots")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpProgressGetSlotIdsQuery.Data {
      var _slots: List<NgpProgressGetSlotIdsQuery.Slot>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Slot.obj().list() reads a JSON array and converts each element with Slot.fromJson; the
          // list itself is not nullable.
          0 -> _slots = Slot.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without the ngpProgress_slots key, fromJson throws IllegalStateException instead of
      // returning Data with no slots; an empty array still gives an empty list.
      return NgpProgressGetSlotIdsQuery.Data(
        slots = _slots ?: throw IllegalStateException("ngpProgress_slots was not found")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpProgressGetSlotIdsQuery.Data) {
      writer.name("ngpProgress_slots")
      Slot.obj().list().toJson(writer, customScalarAdapters, value.slots)
    }
  }

  object Slot : Adapter<NgpProgressGetSlotIdsQuery.Slot> {
    val RESPONSE_NAMES: List<String> = listOf("slotClientId", "currentSnapshot")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpProgressGetSlotIdsQuery.Slot {
      var _slotClientId: String? = null
      var _currentSnapshot: NgpProgressGetSlotIdsQuery.SlotId? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
          // The snapshot object is read unbuffered because CurrentSnapshot never rewinds.
          1 -> _currentSnapshot = CurrentSnapshot.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The JSON keys map to differently named properties: slotClientId becomes name and
      // currentSnapshot becomes slotId, and toJson maps them back. If either key is missing,
      // IllegalStateException is thrown.
      return NgpProgressGetSlotIdsQuery.Slot(
        name = _slotClientId ?: throw IllegalStateException("slotClientId was not found"),
        slotId = _currentSnapshot ?: throw IllegalStateException("currentSnapshot was not found")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpProgressGetSlotIdsQuery.Slot) {
      writer.name("slotClientId")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("currentSnapshot")
      CurrentSnapshot.obj().toJson(writer, customScalarAdapters, value.slotId)
    }
  }

  /**
   * Reading and writing share RESPONSE_NAMES: fromJson selects its single entry as branch 0 and
   * toJson writes RESPONSE_NAMES[0], so changing the list changes both sides together.
   */
  object CurrentSnapshot : Adapter<NgpProgressGetSlotIdsQuery.SlotId> {
    /** The same response name as the snapshot field of the selection set, which is empty there. */
    val RESPONSE_NAMES: List<String> = listOf("")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpProgressGetSlotIdsQuery.SlotId {
      var _value: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The snapshot's string is required; if no key matches, IllegalStateException with the
      // message below is thrown.
      return NgpProgressGetSlotIdsQuery.SlotId(
        value = _value ?: throw IllegalStateException("snapshot field was not found")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpProgressGetSlotIdsQuery.SlotId) {
      writer.name(RESPONSE_NAMES[0])
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
}
