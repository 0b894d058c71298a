/*
 * Converts RequestResourceLocationType to and from GraphQL response JSON. The outer adapter reads
 * the optional entity field. EntityAdapter reads __typename, rewinds, and passes the same object
 * to EventSenderAdapter, so the typename and the EventSender fields share one JSON object. Writing
 * mirrors this: it emits __typename and then the EventSender fields, without opening a new object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 *
 * Methods for fromJson/toJson.
 */
public object ServerError {
  public object RequestResourceLocationTypeAdapter : Adapter<RequestResourceLocationType> {
    public val RESPONSE_NAMES: List<String> = listOf("entity")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RequestResourceLocationType {
      var entity: RequestResourceLocationType.Entity? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered so that EntityAdapter's rewind can replay the entity object; a JSON null
          // gives a null entity.
          0 -> entity = EntityAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RequestResourceLocationType(
        entity = entity
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RequestResourceLocationType
    ) {
      writer.name("entity")
      EntityAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.entity)
    }
  }

  public object EntityAdapter : Adapter<RequestResourceLocationType.Entity> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RequestResourceLocationType.Entity {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Entity needs a non-null typename, so a missing __typename throws IllegalStateException
      // here.
      check(typename != null) {
        "__typename was not found"
      }
      // Rewind restarts at this object's first field, so EventSenderAdapter sees every field and
      // not only those after __typename.
      reader.rewind()
      val eventSender = EventSenderAdapter.fromJson(reader, customScalarAdapters)
      return RequestResourceLocationType.Entity(
        typename = typename,
        sender = eventSender
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RequestResourceLocationType.Entity
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)

      // Writes the EventSender fields into the object already holding __typename; the object
      // wrapper around EntityAdapter supplies the braces.
      EventSenderAdapter.toJson(writer, customScalarAdapters, value.sender)
    }
  }
}
