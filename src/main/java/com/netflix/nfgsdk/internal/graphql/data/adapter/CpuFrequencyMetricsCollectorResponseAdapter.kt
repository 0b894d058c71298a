/*
 * Response adapter of the NgpFriendshipSendInvitation mutation (CpuFrequencyMetricsCollector): metric
 * is the NGPFriendship_SendInvitationOutcome with its __typename in name and six nullable objects
 * (label, tag, key, code, text, ident), each holding a nullable value string.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.CpuFrequencyMetricsCollector

/**
 * Reads and writes the JSON result of one operation. Data requires the metric object, and Metric
 * requires its __typename string and takes six optional child objects. Each child is read by a
 * ValueAdapter subclass that yields a single nullable string. Parsing goes from Data to Metric to
 * the six child adapters, and toJson retraces the same path. Each adapter is wrapped in obj(), so
 * the wrapper opens and closes the JSON object and the adapter only handles the keys inside it.
 */
object CpuFrequencyMetricsCollectorResponseAdapter {
  object Data : Adapter<CpuFrequencyMetricsCollector.Data> {
    /**
     * selectName returns the index of the next key that is in this list and skips any other key,
     * so unknown response fields are ignored; at the end of the object it returns -1, which
     * reaches else and ends the loop.
     */
    val RESPONSE_NAMES: List<String> = listOf("metric")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuFrequencyMetricsCollector.Data {
      var _metric: CpuFrequencyMetricsCollector.Metric? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _metric = Metric.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response whose data lacks metric fails here with IllegalStateException carrying this
      // message.
      checkNotNull(_metric) { "metric was not found" }
      return CpuFrequencyMetricsCollector.Data(metric = _metric)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CpuFrequencyMetricsCollector.Data) {
      writer.name("metric")
      Metric.obj().toJson(writer, customScalarAdapters, value.metric)
    }
  }

  object Metric : Adapter<CpuFrequencyMetricsCollector.Metric> {
    /**
     * The when branches below map 0 to __typename and 1 to 6 to the children in this exact order,
     * so adding or reordering a name means shifting those branches too.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "label", "tag", "key", "code", "text", "ident")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuFrequencyMetricsCollector.Metric {
      var _name: String? = null
      var _label: CpuFrequencyMetricsCollector.Label? = null
      var _tag: CpuFrequencyMetricsCollector.Tag? = null
      var _key: CpuFrequencyMetricsCollector.Key? = null
      var _code: CpuFrequencyMetricsCollector.Code? = null
      var _text: CpuFrequencyMetricsCollector.Text? = null
      var _ident: CpuFrequencyMetricsCollector.Ident? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() lets a JSON null, as well as a missing key, leave the child null; only
          // __typename is checked.
          1 -> _label = Label.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _tag = Tag.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _key = Key.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> _code = Code.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> _text = Text.obj().nullable().fromJson(reader, customScalarAdapters)
          6 -> _ident = Ident.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      checkNotNull(_name) { "__typename was not found" }
      return CpuFrequencyMetricsCollector.Metric(name = _name, label = _label, tag = _tag, key = _key, code = _code, text = _text, ident = _ident)
    }

    /**
     * All seven keys are always written, with absent children written as JSON null, so a child
     * that was missing in the response reads back as null and is then written out as an explicit
     * null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CpuFrequencyMetricsCollector.Metric) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("label")
      Label.obj().nullable().toJson(writer, customScalarAdapters, value.label)
      writer.name("tag")
      Tag.obj().nullable().toJson(writer, customScalarAdapters, value.tag)
      writer.name("key")
      Key.obj().nullable().toJson(writer, customScalarAdapters, value.key)
      writer.name("code")
      Code.obj().nullable().toJson(writer, customScalarAdapters, value.code)
      writer.name("text")
      Text.obj().nullable().toJson(writer, customScalarAdapters, value.text)
      writer.name("ident")
      Ident.obj().nullable().toJson(writer, customScalarAdapters, value.ident)
    }
  }

  /** The six wrappers share one shape: a single nullable value string. */
  open class ValueAdapter<T : Any>(private val create: (String?) -> T, private val valueOf: (T) -> String?) : Adapter<T> {
    val RESPONSE_NAMES: List<String> = listOf("value")

    /**
     * A missing value key and a JSON null both reach create as null; nothing here is checked, and
     * the constructor lambda alone builds the result.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): T {
      var _value: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return create(_value)
    }

    /**
     * valueOf must return the same string that create received, or a read followed by a write
     * changes the value.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, valueOf(value))
    }
  }

  /**
   * Each of the six objects only binds ValueAdapter to one model class through its constructor and
   * its value property; a new child needs one such object plus a matching name and branch in
   * Metric.
   */
  object Label : ValueAdapter<CpuFrequencyMetricsCollector.Label>({ CpuFrequencyMetricsCollector.Label(it) }, { it.value })

  object Tag : ValueAdapter<CpuFrequencyMetricsCollector.Tag>({ CpuFrequencyMetricsCollector.Tag(it) }, { it.value })

  object Key : ValueAdapter<CpuFrequencyMetricsCollector.Key>({ CpuFrequencyMetricsCollector.Key(it) }, { it.value })

  object Code : ValueAdapter<CpuFrequencyMetricsCollector.Code>({ CpuFrequencyMetricsCollector.Code(it) }, { it.value })

  object Text : ValueAdapter<CpuFrequencyMetricsCollector.Text>({ CpuFrequencyMetricsCollector.Text(it) }, { it.value })

  object Ident : ValueAdapter<CpuFrequencyMetricsCollector.Ident>({ CpuFrequencyMetricsCollector.Ident(it) }, { it.value })
}
