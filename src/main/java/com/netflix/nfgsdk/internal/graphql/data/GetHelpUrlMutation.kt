/*
 * The GetHelpUrl mutation: the address of the help page for a game (helpUrl.url), given the
 * game's id and, when known, its app and SDK versions. The reply is read as plain JSON.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.HelpUrlInput
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType

/**
 * id() and name() both return the same "GetHelpUrl" text, and the mutation's only variable is the
 * single input object.
 */
data class GetHelpUrlMutation(val input: HelpUrlInput) : Mutation<GetHelpUrlMutation.Data> {
  override fun id(): String = "GetHelpUrl"

  /**
   * error() throws IllegalStateException, so any call to document() fails.
   */
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "GetHelpUrl"

  /**
   * Writes {"input":{...}}. For example, with appVersion Present("1.2") and sdkVersion Absent,
   * this gives {"input":{"gameId":…,"appVersion":"1.2"}}. A Present holding null writes
   * "appVersion":null, and an Absent value leaves the key out.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("input").beginObject()
    // gameId is written in every case; only the two version fields depend on Optional.Present.
    writer.name("gameId").value(input.gameId)
    (input.appVersion as? Optional.Present)?.let { present -> writer.name("appVersion").let { w -> present.value?.let { w.value(it) } ?: w.nullValue() } }
    (input.sdkVersion as? Optional.Present)?.let { present -> writer.name("sdkVersion").let { w -> present.value?.let { w.value(it) } ?: w.nullValue() } }
    // Closes the input object opened by beginObject above; the two calls must stay paired.
    writer.endObject()
  }

  override fun adapter(): Adapter<Data> = object : Adapter<Data> {
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
      // AnyAdapter reads the whole data object into maps and lists, and the cast throws if the
      // root is not an object.
      val root = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
      // A missing or null helpUrl gives Data(null); a helpUrl without url gives HelpUrl(null).
      return Data((root["helpUrl"] as Map<String, Any?>?)?.let { HelpUrl(it["url"]) })
    }

    // Writing a reply back out always throws, so this adapter can only parse.
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) =
        throw UnsupportedOperationException("GetHelpUrlMutation.Data is only read")
  }

  /**
   * The root field carries no selections, since the reply is read as untyped JSON.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = MutationType.type()).build()

  data class Data(val helpUrl: HelpUrl?) : Mutation.Data

  /** [url] is the URL scalar as the server sent it. */
  data class HelpUrl(val url: Any?)
}
