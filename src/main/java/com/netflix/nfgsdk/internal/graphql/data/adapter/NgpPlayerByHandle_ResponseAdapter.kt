/*
 * Response adapter of the NgpPlayerByHandle query (CpuFrequencyMetricsCollectorInitializer): the
 * nullable metric holds its __typename (name), a nullable payload (the player's id and five fragments on the same
 * object), and nullable labels and extra, each a key, a value and a nullable wrapped value.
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
import com.netflix.nfgsdk.internal.graphql.data.CpuFrequencyMetricsCollectorInitializer
import com.netflix.nfgsdk.internal.graphql.data.fragment.BuildFragmentImpl_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LatestDiffFragmentImpl_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.PriorityFragmentImpl_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.ReinitFragmentImpl_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.SessionFragmentImpl_ResponseAdapter

/**
 * Converts between the JSON response and CpuFrequencyMetricsCollectorInitializer's model classes,
 * nesting down from Data through Metric to Payload, Labels and Extra, and from those to Wrapped.
 * Each fromJson walks the current object's keys with selectName, fills local variables, checks any
 * required ones and builds the model. Each toJson writes the keys it reads, in RESPONSE_NAMES
 * order.
 */
object NgpPlayerByHandle_ResponseAdapter {
  object Data : Adapter<CpuFrequencyMetricsCollectorInitializer.Data> {
    /**
     * The position of each name in this list is the branch number selectName returns, so the list
     * and the when branches below must change together.
     */
    val RESPONSE_NAMES: List<String> = listOf("metric")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuFrequencyMetricsCollectorInitializer.Data {
      var _metric: CpuFrequencyMetricsCollectorInitializer.Metric? = null
      while (true) {
        // selectName moves to the next key found in RESPONSE_NAMES and returns its index; any
        // other result breaks the loop. A repeated key is read again, and the last value wins.
        when (reader.selectName(RESPONSE_NAMES)) {
          // Metric is read unbuffered because its fromJson never rewinds; nullable() turns a JSON
          // null into a null metric.
          0 -> _metric = Metric.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing metric key and an explicit null both give Data(metric = null); nothing here is
      // required.
      return CpuFrequencyMetricsCollectorInitializer.Data(metric = _metric)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CpuFrequencyMetricsCollectorInitializer.Data) {
      writer.name("metric")
      // The key is always written, as JSON null when value.metric is null.
      Metric.obj().nullable().toJson(writer, customScalarAdapters, value.metric)
    }
  }

  object Metric : Adapter<CpuFrequencyMetricsCollectorInitializer.Metric> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "payload", "labels", "extra")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuFrequencyMetricsCollectorInitializer.Metric {
      var _name: String? = null
      var _payload: CpuFrequencyMetricsCollectorInitializer.Payload? = null
      var _labels: CpuFrequencyMetricsCollectorInitializer.Labels? = null
      var _extra: CpuFrequencyMetricsCollectorInitializer.Extra? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the payload object so that the rewinds inside Payload.fromJson have
          // the whole object to go back over; labels and extra never rewind and use plain obj().
          1 -> _payload = Payload.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> _labels = Labels.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _extra = Extra.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename is the only required key of a metric and throws IllegalStateException when
      // absent, while payload, labels and extra simply stay null.
      checkNotNull(_name) { "__typename was not found" }
      return CpuFrequencyMetricsCollectorInitializer.Metric(name = _name, payload = _payload, labels = _labels, extra = _extra)
    }

    /**
     * Writes all four keys in RESPONSE_NAMES order, each null part as JSON null, with the same
     * buffered obj(true) wrapper for payload as on read.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CpuFrequencyMetricsCollectorInitializer.Metric) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("payload")
      Payload.obj(true).nullable().toJson(writer, customScalarAdapters, value.payload)
      writer.name("labels")
      Labels.obj().nullable().toJson(writer, customScalarAdapters, value.labels)
      writer.name("extra")
      Extra.obj().nullable().toJson(writer, customScalarAdapters, value.extra)
    }
  }

  /** The player: id, then the five fragments read again from the same object. */
  object Payload : Adapter<CpuFrequencyMetricsCollectorInitializer.Payload> {
    /**
     * Only id is selected here; the rest of the object's keys are read again by the five fragment
     * adapters after each rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuFrequencyMetricsCollectorInitializer.Payload {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id is checked before any rewind, so an object without id fails with IllegalStateException
      // before any fragment adapter runs.
      checkNotNull(_id) { "id was not found" }
      // rewind moves back to the start of this payload object; without it the next adapter would
      // begin where the id loop stopped, after the last key, and find nothing.
      reader.rewind()
      // The fragments are read in a fixed order, reinit, priority, build, session, latestDiff,
      // with a rewind before each, so each one sees every key of the object, including keys
      // already read.
      val _reinit = ReinitFragmentImpl_ResponseAdapter.ReinitFragment.fromJson(reader, customScalarAdapters)
      reader.rewind()
      val _priority = PriorityFragmentImpl_ResponseAdapter.PriorityFragment.fromJson(reader, customScalarAdapters)
      reader.rewind()
      val _build = BuildFragmentImpl_ResponseAdapter.BuildFragment.fromJson(reader, customScalarAdapters)
      reader.rewind()
      val _session = SessionFragmentImpl_ResponseAdapter.SessionFragment.fromJson(reader, customScalarAdapters)
      reader.rewind()
      val _latestDiff = LatestDiffFragmentImpl_ResponseAdapter.LatestDiffFragment.fromJson(reader, customScalarAdapters)
      return CpuFrequencyMetricsCollectorInitializer.Payload(
        id = _id,
        reinit = _reinit,
        priority = _priority,
        build = _build,
        session = _session,
        latestDiff = _latestDiff
      )
    }

    /**
     * id is written first, then each fragment adapter writes its own keys into the same open
     * object, in the order used on read.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CpuFrequencyMetricsCollectorInitializer.Payload) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      ReinitFragmentImpl_ResponseAdapter.ReinitFragment.toJson(writer, customScalarAdapters, value.reinit)
      PriorityFragmentImpl_ResponseAdapter.PriorityFragment.toJson(writer, customScalarAdapters, value.priority)
      BuildFragmentImpl_ResponseAdapter.BuildFragment.toJson(writer, customScalarAdapters, value.build)
      SessionFragmentImpl_ResponseAdapter.SessionFragment.toJson(writer, customScalarAdapters, value.session)
      LatestDiffFragmentImpl_ResponseAdapter.LatestDiffFragment.toJson(writer, customScalarAdapters, value.latestDiff)
    }
  }

  object Labels : Adapter<CpuFrequencyMetricsCollectorInitializer.Labels> {
    val RESPONSE_NAMES: List<String> = listOf("key", "value", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuFrequencyMetricsCollectorInitializer.Labels {
      var _key: String? = null
      var _value: String? = null
      var _name: CpuFrequencyMetricsCollectorInitializer.MetricName? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _key = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _value = StringAdapter.fromJson(reader, customScalarAdapters)
          // name goes through Wrapped, which yields a Scalar, and is rewrapped as MetricName with
          // the same value; a JSON null leaves _name null. For example {"value":"x"} gives
          // MetricName("x"), and {} gives MetricName(null).
          2 -> _name = Wrapped.obj().nullable().fromJson(reader, customScalarAdapters)?.let { CpuFrequencyMetricsCollectorInitializer.MetricName(it.value) }
          else -> break
        }
      }
      // key and value must both be present or IllegalStateException is thrown; name may be
      // missing.
      checkNotNull(_key) { "key was not found" }
      checkNotNull(_value) { "value was not found" }
      return CpuFrequencyMetricsCollectorInitializer.Labels(key = _key, value = _value, name = _name)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CpuFrequencyMetricsCollectorInitializer.Labels) {
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)
      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("name")
      // The MetricName is turned back into a Scalar so Wrapped can write it; a null name writes
      // JSON null under name.
      Wrapped.obj().nullable().toJson(writer, customScalarAdapters, value.name?.let { CpuFrequencyMetricsCollectorInitializer.Scalar(it.value) })
    }
  }

  object Extra : Adapter<CpuFrequencyMetricsCollectorInitializer.Extra> {
    /**
     * Same shape as Labels, except the third key is scalar and its Wrapped result is stored as a
     * Scalar, not turned into a MetricName.
     */
    val RESPONSE_NAMES: List<String> = listOf("key", "value", "scalar")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuFrequencyMetricsCollectorInitializer.Extra {
      var _key: String? = null
      var _value: String? = null
      var _scalar: CpuFrequencyMetricsCollectorInitializer.Scalar? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _key = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _value = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _scalar = Wrapped.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      checkNotNull(_key) { "key was not found" }
      checkNotNull(_value) { "value was not found" }
      return CpuFrequencyMetricsCollectorInitializer.Extra(key = _key, value = _value, scalar = _scalar)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CpuFrequencyMetricsCollectorInitializer.Extra) {
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)
      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("scalar")
      Wrapped.obj().nullable().toJson(writer, customScalarAdapters, value.scalar)
    }
  }

  /** A nullable value string in its own object (Scalar, and MetricName of the same shape). */
  object Wrapped : Adapter<CpuFrequencyMetricsCollectorInitializer.Scalar> {
    val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuFrequencyMetricsCollectorInitializer.Scalar {
      var _value: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter accepts a JSON null, so the inner value may be null.
          0 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No key is checked, so {} and {"value": null} both read as Scalar(null).
      return CpuFrequencyMetricsCollectorInitializer.Scalar(_value)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CpuFrequencyMetricsCollectorInitializer.Scalar) {
      // value is always written, as JSON null when null, so {} on input comes back out as
      // {"value": null}.
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
}
