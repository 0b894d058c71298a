/*
 * Reads and writes an object that holds one nullable string under the key value. fromJson builds a
 * readProcFile from that key, and toJson writes it back under the same name.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CpuMetrics {
    object ValueAdapter : Adapter<readProcFile> {
        @JvmField
        val names = listOf("value")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            readProcFile {
          var value: String? = null

          while(true) {
            when (reader.selectName(names)) {
              // NullableStringAdapter accepts JSON null, so value can stay null because of an
              // explicit null or because the key is absent.
              0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // No check follows the loop, so unlike the other adapters an object without the key
          // still yields a result with a null value.
          return readProcFile(value)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: readProcFile,
        ) {
          writer.name("value")
          // A null value is written as JSON null rather than leaving the key out.
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.diff())
        }
    }
}
