/*
 * Converts a Section and its nested entity and artwork objects to and from GraphQL response JSON
 * using Apollo adapters. SectionAdapter hands each field to a child adapter. The two adapters that
 * carry a typename read __typename first, rewind the reader, and pass the same object to a details
 * adapter, so both sets of fields come from one JSON object. On write, each adapter emits its own
 * fields and then lets the details adapter append its fields to that same object.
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
public object ProcFileReaderParseException {
  /**
   * Reads unifiedEntity and contextualArtwork in whatever order they arrive; a field that never
   * appears stays null, so a Section can be built with either or both absent.
   */
  public object SectionAdapter : Adapter<Section> {
    public val RESPONSE_NAMES: List<String> = listOf("unifiedEntity", "contextualArtwork")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Section {
      var unifiedEntity: Section.UnifiedEntity? = null
      var contextualArtwork: Section.ContextualArtwork? = null
      while (true) {
        // selectName gives the index into RESPONSE_NAMES for a matching key, and any other result
        // ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering is on because UnifiedEntityAdapter calls rewind, which needs the whole
          // object held in memory; the nullable wrapper turns a JSON null into null.
          0 -> unifiedEntity = UnifiedEntityAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Buffering is off because ContextualArtworkAdapter reads its fields in one pass and
          // never rewinds.
          1 -> contextualArtwork = ContextualArtworkAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Section(
        unifiedEntity = unifiedEntity,
        contextualArtwork = contextualArtwork
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Section
    ) {

      writer.name("unifiedEntity")
      UnifiedEntityAdapter.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.unifiedEntity)

      writer.name("contextualArtwork")
      ContextualArtworkAdapter.obj(false).nullable().toJson(writer,
          customScalarAdapters, value.contextualArtwork)
    }
  }

  public object UnifiedEntityAdapter : Adapter<Section.UnifiedEntity> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Section.UnifiedEntity {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename is required, so an object without it fails here with IllegalStateException
      // before the details adapter runs.
      check(typename != null) {
        "__typename was not found"
      }
      // Rewinding returns to the start of this buffered object, so UnifiedEntityDetailsAdapter
      // reads every field again, including ones this loop passed over.
      reader.rewind()
      val unifiedEntityDetails = UnifiedEntityDetailsAdapter.fromJson(reader, customScalarAdapters)
      return Section.UnifiedEntity(
        typename = typename,
        details = unifiedEntityDetails
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Section.UnifiedEntity
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)

      // No begin or end object calls appear here, so the details fields land in the same JSON
      // object right after __typename; the object wrapper in SectionAdapter opens and closes it.
      UnifiedEntityDetailsAdapter.toJson(writer, customScalarAdapters, value.details)
    }
  }

  public object ContextualArtworkAdapter : Adapter<Section.ContextualArtwork> {
    public val RESPONSE_NAMES: List<String> = listOf("verticalArtwork")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Section.ContextualArtwork {
      var verticalArtwork: Section.VerticalArtwork? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered for the same reason as unifiedEntity: VerticalArtworkAdapter rewinds after
          // reading __typename.
          0 -> verticalArtwork = VerticalArtworkAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Section.ContextualArtwork(
        verticalArtwork = verticalArtwork
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Section.ContextualArtwork
    ) {
      writer.name("verticalArtwork")
      VerticalArtworkAdapter.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.verticalArtwork)
    }
  }

  public object VerticalArtworkAdapter : Adapter<Section.VerticalArtwork> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Section.VerticalArtwork {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(typename != null) {
        "__typename was not found"
      }
      // Same rewind as in UnifiedEntityAdapter, so ArtworkDetailsAdapter reads the object from its
      // first field.
      reader.rewind()
      val artworkDetails = ArtworkDetailsAdapter.fromJson(reader, customScalarAdapters)
      return Section.VerticalArtwork(
        typename = typename,
        details = artworkDetails
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Section.VerticalArtwork
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)

      ArtworkDetailsAdapter.toJson(writer, customScalarAdapters, value.details)
    }
  }
}
