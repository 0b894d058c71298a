/*
 * Reads and writes the mode fields fragment inside an object the caller has opened. The mode
 * selections carry only __typename, so the per-mode parts (registration, order confirm, membership
 * active, returning account, account confirm) are neither read nor written and stay null.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ModeFieldsImpl_ResponseAdapter {
  object ModeFields : Adapter<com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFields> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFields {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"
      }

      return com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFields(
        __typename = __typename,
        onNGPSignupRegistrationMode = null,
        onNGPSignupOrderConfirmMode = null,
        onNGPSignupMembershipActiveMode = null,
        onNGPSignupReturningAccountMode = null,
        onNGPSignupAccountConfirmMode = null
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFields,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }
}
