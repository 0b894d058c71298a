/*
 * Adapter for the entity treatment fragment of a single item section: reads and writes an
 * EventSend through EventSender.SendAdapter, fields only, inside an object the caller opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EventSenderAdapter : Adapter<EventSend> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventSend =
    EventSender.SendAdapter.fromJson(reader, customScalarAdapters)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EventSend) {
    EventSender.SendAdapter.toJson(writer, customScalarAdapters, value)
  }
}
