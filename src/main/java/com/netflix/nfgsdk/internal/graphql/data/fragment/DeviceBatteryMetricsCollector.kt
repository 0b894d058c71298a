/*
 * Reads and writes a JSON object that holds an optional "entities" object, whose keys are split
 * between a __typename string and fragment fields. CollectionAdapter handles the outer object and
 * hands "entities" to EntityAdapter, wrapped with obj(true), which buffers the inner object so it
 * can be rewound. EntityAdapter first scans for __typename, then rewinds and lets
 * DeviceBatteryMetricsResponseAdapter read the fragment fields from the same object. On output,
 * the typename and the fragment fields are written flat into one object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DeviceBatteryMetricsCollector {
  object EntityAdapter : Adapter<DeviceBatteryMetricsCollection.DeviceBatteryMetricsEntity> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
    DeviceBatteryMetricsCollection.DeviceBatteryMetricsEntity {
      var typename: String? = null
      // typename stays null until the __typename key is read; any selectName result other than 0
      // ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without __typename fails here with IllegalStateException and this message,
      // before any fragment field is read.
      checkNotNull(typename) {
        "__typename was not found"
      }
      // read the same object again for the fragment's fields
      reader.rewind()
      val metrics = DeviceBatteryMetricsResponseAdapter.DeviceBatteryMetricsAdapter.fromJson(reader,
          customScalarAdapters)
      return DeviceBatteryMetricsCollection.DeviceBatteryMetricsEntity(
          typename = typename,
          metrics = metrics
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: DeviceBatteryMetricsCollection.DeviceBatteryMetricsEntity
    ) {
      // There is no beginObject here, because the obj wrapper in CollectionAdapter opens and
      // closes the object. As a result, the fragment's fields land in the same object as
      // __typename.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      DeviceBatteryMetricsResponseAdapter.DeviceBatteryMetricsAdapter.toJson(writer, customScalarAdapters,
          value.metrics)
    }

    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )
  }

  object CollectionAdapter : Adapter<DeviceBatteryMetricsCollection> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
    DeviceBatteryMetricsCollection {
      var entities: DeviceBatteryMetricsCollection.DeviceBatteryMetricsEntity? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object, which lets EntityAdapter's rewind read it a
          // second time. nullable() turns a JSON null into a null entities value.
          0 -> entities = EntityAdapter.obj(true).nullable().
              fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DeviceBatteryMetricsCollection(
          entities = entities
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: DeviceBatteryMetricsCollection
    ) {
      writer.name("entities")
      // A null entities value is written as JSON null, so the "entities" key always appears in the
      // output.
      EntityAdapter.obj(true).nullable().
          toJson(writer, customScalarAdapters, value.entities)
    }

    val RESPONSE_NAMES: List<String> = listOf(
        "entities"
    )
  }
}
