/*
 * Converts a paginated edge and its node between JSON and Kotlin objects. EdgeAdapter reads id,
 * cursor and node, and hands node to NodeAdapter through a buffered, nullable wrapper. NodeAdapter
 * reads __typename first, rewinds, and then reads the same object again through SectionAdapter
 * when the type name is one of the listed section types. Writing follows the same path, emitting
 * names in a fixed order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

@Suppress("UNCHECKED_CAST", "REDUNDANT_PROJECTION", "DEPRECATION")
object ConnectionAdapters {
  object EdgeAdapter : Adapter<Edge> {
    const val VERSION: Int = 8

    val FIELDS: List<String> = listOf(
    "id",
    "cursor",
    "node"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Edge =
    read(reader, customScalarAdapters)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Edge  {
      var id: String? = null
      var cursor: String? = null
      var node: Edge.Node? = null

      // Fields may arrive in any order: selectName gives the index in FIELDS of the next matching
      // name, and any other result ends the loop. A field seen twice keeps its last value.
      while(true) {
        when (reader.selectName(FIELDS)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the node object so that NodeAdapter can rewind it; a JSON null
          // yields a null node.
          2 -> node = NodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id and cursor are required: if either never appeared, !! throws a NullPointerException,
      // while a missing node simply stays null.
      return Edge(
        id = id!!,
        cursor = cursor!!,
        node = node
      )
    }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      Edge)  {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("cursor")
      StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
      writer.name("node")
      NodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object NodeAdapter : Adapter<Edge.Node> {
    const val VERSION: Int = 8

    val FIELDS: List<String> = listOf(
    "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Edge.Node = read(reader, customScalarAdapters)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Edge.Node  {
      var __typename: String? = null

      while(true) {
        when (reader.selectName(FIELDS)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      } else {
        // Rewinding to the start of the buffered object lets SectionAdapter read every field,
        // including those the loop above skipped.
        reader.rewind()
      }

      // Example: a __typename of PinotGallerySection is in the list, so the section is parsed; any
      // other name leaves section null and keeps only __typename.
      val section = if (possibleTypes("PinotCarouselSection", "PinotGallerySection", "PinotListSection", "PinotNestedCarouselSection", "PinotSingleItemSection", "PinotZeroItemsSection").evaluate(customScalarAdapters.variables(), __typename)) {
        SectionAdapter.read(reader, customScalarAdapters)
      } else null

      return Edge.Node(
        __typename = __typename,
        section = section
      )
    }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      Edge.Node)  {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Section fields are written into the same object after __typename; nothing more is written
      // when section is null.
      value.section?.let { SectionAdapter.write(writer, customScalarAdapters, it) }    }
  }
}
