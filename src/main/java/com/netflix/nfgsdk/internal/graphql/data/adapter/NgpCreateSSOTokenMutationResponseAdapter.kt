/*
 * Response adapter of the NgpCreateSSOToken mutation: reads and writes the non-null string field
 * createSSOToken of the mutation's data object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NgpCreateSSOTokenMutation

/**
 * Reads the mutation's single result into NgpCreateSSOTokenMutation.Data.value and writes it back
 * under the same key.
 */
object NgpCreateSSOTokenMutationResponseAdapter {
  object Data : Adapter<NgpCreateSSOTokenMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("createSSOToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpCreateSSOTokenMutation.Data {
      // Stays null until the key is seen, and is then checked below.
      var _createSSOToken: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _createSSOToken = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A data object without createSSOToken throws IllegalStateException rather than giving a
      // null token.
      return NgpCreateSSOTokenMutation.Data(
        value = _createSSOToken ?: throw IllegalStateException("createSSOToken was not found")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpCreateSSOTokenMutation.Data) {
      writer.name("createSSOToken")
      // Written with the non-null adapter, since value is required on the model.
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
}
