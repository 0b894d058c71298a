/*
 * Converts banner data between JSON and the Banner model and its nested types. BannerAdapter reads
 * the top-level fields and passes orientationMetadata to OrientationMetadataAdapter as a nullable
 * list of nullable objects. It passes banner to ArtworkContainerAdapter, which in turn passes
 * artwork to UrlAdapter. Each fromJson fills local variables from whichever listed keys appear and
 * then builds the model, while each toJson writes every key in a fixed order and emits JSON null
 * for absent values. The obj() wrappers open and close each nested object, so the inner adapters
 * handle only fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.c.OrientationEnumAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.Orientation

object DeviceBatteryMetricsCollector1 {
  object UrlAdapter : Adapter<Banner.ArtworkUrl> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Banner.ArtworkUrl {
      var url: String? = null
      // selectName gives the key's index in RESPONSE_NAMES, and any other result ends the loop. If
      // the key is missing, url stays null.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Banner.ArtworkUrl(
          url = url
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: Banner.ArtworkUrl
    ) {
      // The key is written even when url is null, which gives "url": null.
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    val RESPONSE_NAMES: List<String> = listOf(
        "url"
    )
  }

  object ArtworkContainerAdapter : Adapter<Banner.ArtworkContainer> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
    Banner.ArtworkContainer {
      var artwork: Banner.ArtworkUrl? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested object around UrlAdapter. nullable() maps a JSON
          // null artwork to a null property and back again.
          0 -> artwork = UrlAdapter.obj().nullable().
              fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Banner.ArtworkContainer(
          artwork = artwork
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: Banner.ArtworkContainer
    ) {
      writer.name("artwork")
      UrlAdapter.obj().nullable().
          toJson(writer, customScalarAdapters, value.artwork)
    }

    val RESPONSE_NAMES: List<String> = listOf(
        "artwork"
    )
  }

  object OrientationMetadataAdapter : Adapter<Banner.OrientationMetadata> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
    Banner.OrientationMetadata {
      // Both values are required: the !! below throws NullPointerException if either key is
      // missing from the response.
      var orientation: Orientation? = null
      var showGradient: Boolean? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> orientation = OrientationEnumAdapter.fromJson(reader, customScalarAdapters)
          1 -> showGradient = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Banner.OrientationMetadata(
          orientation = orientation!!,
          showGradient = showGradient!!
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: Banner.OrientationMetadata
    ) {
      writer.name("orientation")
      OrientationEnumAdapter.toJson(writer, customScalarAdapters, value.orientation)
      writer.name("showGradient")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.showGradient)
    }

    /**
     * The positions in this list must match the when branches in fromJson (0 is orientation, 1 is
     * showGradient). Reordering the list without changing the branches would swap the two fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "orientation",
        "showGradient"
    )
  }

  object BannerAdapter : Adapter<Banner> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Banner {
      // Only id is required; headline, subHeadline, orientationMetadata and banner may stay null.
      var id: String? = null
      var headline: String? = null
      var subHeadline: String? = null
      var orientationMetadata: List<Banner.OrientationMetadata?>? = null
      var banner: Banner.ArtworkContainer? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> headline = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> subHeadline = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Read the chain from the inside out: the inner nullable allows null elements, list()
          // reads the array, and the outer nullable allows the whole value to be null. For
          // example, [null, {"orientation": ..., "showGradient": true}] gives a two-element list
          // whose first entry is null, while null gives a null list.
          3 -> orientationMetadata =
              OrientationMetadataAdapter.obj().nullable().list().nullable().
                  fromJson(reader, customScalarAdapters)
          4 -> banner = ArtworkContainerAdapter.obj().nullable().
              fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A response without id throws NullPointerException here, after the whole object has been
      // read.
      return Banner(
          id = id!!,
          headline = headline,
          subHeadline = subHeadline,
          orientationMetadata = orientationMetadata,
          banner = banner
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: Banner
    ) {
      // Keys are written in the same order as RESPONSE_NAMES. Nullable fields are written as JSON
      // null rather than left out.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("headline")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.headline)
      writer.name("subHeadline")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.subHeadline)
      writer.name("orientationMetadata")
      // This must use the same adapter chain as fromJson, so that the written array reads back
      // into the same shape.
      OrientationMetadataAdapter.obj().nullable().list().nullable().
          toJson(writer, customScalarAdapters, value.orientationMetadata)
      writer.name("banner")
      ArtworkContainerAdapter.obj().nullable().
          toJson(writer, customScalarAdapters, value.banner)
    }

    /**
     * The when branches in fromJson depend on this order: index 3 is orientationMetadata and index
     * 4 is banner.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "id",
        "headline",
        "subHeadline",
        "orientationMetadata",
        "banner"
    )
  }
}
