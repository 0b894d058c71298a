/*
 * Response adapter of the NgpProgressReadSlot query (ProcFileReader), along its selection tree
 * ProgressSlotSelections: the nullable ngpProgress_slot result is a __typename with at most one of
 * two shapes, NGPProgress_Slot (slotClientId and a non-null currentSnapshot, which is __typename
 * plus the SlotFragment fields) and NGPProgress_ValidationError (a nullable description).
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.ProcFileReader
import com.netflix.nfgsdk.internal.graphql.data.fragment.SlotFragmentImpl_ResponseAdapter

/**
 * The adapters form a chain. Data reads ngpProgress_slot through Metric, which first scans for
 * __typename and then, for each shape that typename matches, rewinds the reader and reads the same
 * object again through Series or Check. Totals does the same to pass the snapshot object on to the
 * SlotFragment adapter. Rewinding works because every nested object is read through obj(true),
 * which buffers it. The toJson methods write the same layout back, appending fragment and shape
 * fields after __typename in one object.
 */
object ServerError {
  object Data : Adapter<ProcFileReader.Data> {
    /**
     * selectName returns positions in this list, so the when branches depend on its order.
     */
    val RESPONSE_NAMES: List<String> = listOf("ngpProgress_slot")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProcFileReader.Data {
      var _slot: ProcFileReader.Metric? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the object so Metric can rewind it, and nullable() turns a JSON null
          // into a null metric.
          0 -> _slot = Metric.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If ngpProgress_slot never appeared, metric stays null instead of failing.
      return ProcFileReader.Data(metric = _slot)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProcFileReader.Data) {
      writer.name("ngpProgress_slot")
      // The key is always written, with null when there is no slot.
      Metric.obj(true).nullable().toJson(writer, customScalarAdapters, value.metric)
    }
  }

  object Metric : Adapter<ProcFileReader.Metric> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProcFileReader.Metric {
      var __typename: String? = null
      // Only __typename is taken on this first pass; all other fields are skipped and read again
      // after the rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A slot object without __typename throws IllegalStateException.
      checkNotNull(__typename) { "__typename was not found" }

      var _onSlot: ProcFileReader.Series? = null
      // True only when __typename is NGPProgress_Slot. For example, "NGPProgress_Slot" sets series
      // and leaves check null, while a typename matching neither shape leaves both null.
      if (possibleTypes("NGPProgress_Slot").evaluate(customScalarAdapters.variables(), __typename)) {
        // The typename scan has consumed the object, so the reader goes back to its start; this
        // needs the buffering from obj(true).
        reader.rewind()
        _onSlot = Series.fromJson(reader, customScalarAdapters)
      }
      var _onValidationError: ProcFileReader.Check? = null
      // Tested independently of the first shape, so the two checks do not depend on each other.
      if (possibleTypes("NGPProgress_ValidationError").evaluate(customScalarAdapters.variables(), __typename)) {
        reader.rewind()
        _onValidationError = Check.fromJson(reader, customScalarAdapters)
      }
      return ProcFileReader.Metric(name = __typename, series = _onSlot, check = _onValidationError)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProcFileReader.Metric) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      // Only the shapes present are written, and their fields go into the same object after
      // __typename.
      value.series?.let { Series.toJson(writer, customScalarAdapters, it) }
      value.check?.let { Check.toJson(writer, customScalarAdapters, it) }
    }
  }

  /** The NGPProgress_Slot shape. */
  object Series : Adapter<ProcFileReader.Series> {
    val RESPONSE_NAMES: List<String> = listOf("slotClientId", "currentSnapshot")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProcFileReader.Series {
      var _slotClientId: String? = null
      var _currentSnapshot: ProcFileReader.Totals? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
          // Buffered with obj(true) so that Totals can rewind the snapshot object.
          1 -> _currentSnapshot = Totals.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required on this shape; a missing one throws IllegalStateException.
      checkNotNull(_slotClientId) { "slotClientId was not found" }
      checkNotNull(_currentSnapshot) { "currentSnapshot was not found" }
      return ProcFileReader.Series(label = _slotClientId, totals = _currentSnapshot)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProcFileReader.Series) {
      writer.name("slotClientId")
      StringAdapter.toJson(writer, customScalarAdapters, value.label)
      writer.name("currentSnapshot")
      // The snapshot is wrapped in its own object, mirroring how it was read.
      Totals.obj(true).toJson(writer, customScalarAdapters, value.totals)
    }
  }

  /** currentSnapshot: __typename and the snapshot fragment. */
  object Totals : Adapter<ProcFileReader.Totals> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProcFileReader.Totals {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      checkNotNull(__typename) { "__typename was not found" }
      // Rewinds so the fragment adapter sees the whole snapshot object, including the fields the
      // typename scan skipped.
      reader.rewind()
      val _slotFragment = SlotFragmentImpl_ResponseAdapter.SlotFragment.fromJson(reader, customScalarAdapters)
      return ProcFileReader.Totals(total = __typename, info = _slotFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProcFileReader.Totals) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.total)
      // Writes no field name, so the fragment's fields merge into the same object as __typename.
      SlotFragmentImpl_ResponseAdapter.SlotFragment.toJson(writer, customScalarAdapters, value.info)
    }
  }

  /** The NGPProgress_ValidationError shape. */
  object Check : Adapter<ProcFileReader.Check> {
    val RESPONSE_NAMES: List<String> = listOf("description")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProcFileReader.Check {
      var _description: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or missing description is accepted, so this shape has no required field.
          0 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProcFileReader.Check(value = _description)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProcFileReader.Check) {
      writer.name("description")
      // The description is always written, as null when it is absent.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
}
