/*
 * Reads and writes the mode fields fragment inside an object the caller has opened. The mode
 * selections carry only __typename, so the inner fields of the per-mode parts are neither read nor
 * written: the part whose type the __typename names is present with its inner fields null, the
 * others are null. The membership active part stays null, as its flags cannot be null.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFields as Fields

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
        onNGPSignupRegistrationMode = if (__typename != "NGPSignupRegistrationMode") null else
          Fields.RegistrationMode(null, null, null, null, null, null, null, null),
        onNGPSignupOrderConfirmMode = if (__typename != "NGPSignupOrderConfirmMode") null else Fields.OrderConfirmMode(null),
        onNGPSignupMembershipActiveMode = null,
        onNGPSignupReturningAccountMode = if (__typename != "NGPSignupReturningAccountMode") null else
          Fields.OnNGPSignupReturningAccountMode(null, null, null),
        onNGPSignupAccountConfirmMode = if (__typename != "NGPSignupAccountConfirmMode") null else
          Fields.OnNGPSignupAccountConfirmMode(null, null, null, null, null, null, null, null, null)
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
