/*
 * Reads and writes a paging record made of two required booleans, hasNextPage and hasPreviousPage,
 * and two nullable cursor strings. read collects the fields in whatever order the JSON gives them,
 * and toJson writes them back in the order of FIELDS.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("UNCHECKED_CAST", "REDUNDANT_PROJECTION", "DEPRECATION")
object PageInfoAdapters {
  object PageInfoAdapter : Adapter<PageInfo> {
    const val VERSION: Int = 8

    val FIELDS: List<String> = listOf(
    "hasNextPage",
    "hasPreviousPage",
    "startCursor",
    "endCursor"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageInfo
        = read(reader, customScalarAdapters)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageInfo  {
      var hasNextPage: Boolean? = null
      var hasPreviousPage: Boolean? = null
      var startCursor: String? = null
      var endCursor: String? = null

      // The loop ends on any selectName result outside 0 to 3, which includes reaching the end of
      // the known fields.
      while(true) {
        when (reader.selectName(FIELDS)) {
          0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // A cursor given as an explicit JSON null and a cursor that is absent both leave the
          // value null.
          2 -> startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both flags must have been present; a missing one makes !! throw a NullPointerException
      // before any PageInfo is built.
      return PageInfo(
        hasNextPage = hasNextPage!!,
        hasPreviousPage = hasPreviousPage!!,
        startCursor = startCursor,
        endCursor = endCursor
      )
    }

  /**
   * Every name is written before its value, so a null cursor appears as an explicit null rather
   * than being left out.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      PageInfo)  {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
      writer.name("hasPreviousPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
      writer.name("startCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }
  }
}
