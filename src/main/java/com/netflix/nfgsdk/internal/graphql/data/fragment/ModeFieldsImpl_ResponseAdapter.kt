/*
 * Reads and writes the mode fields fragment inside an object the caller has opened. The part whose
 * type the __typename names is read from the fields beside it, each under its property's name (the
 * names SdkAuthViewModel also stores the flow state under); the other parts are null. The
 * membership active part stays null without its flags, as they cannot be null.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.google.gson.Gson
import com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFields as Fields

object ModeFieldsImpl_ResponseAdapter {
  object ModeFields : Adapter<com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFields> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFields {
      val fields = HashMap<String, Any?>()
      while (reader.hasNext()) {
        fields[reader.nextName()] = AnyAdapter.fromJson(reader, customScalarAdapters)
      }
      val __typename = fields["__typename"] as String?

      check(__typename != null) {
        "__typename was not found"
      }

      val gson = Gson()
      val tree = gson.toJsonTree(fields)
      fun <T> part(type: String, kind: Class<T>): T? = if (__typename != type) null else gson.fromJson(tree, kind)

      return com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFields(
        __typename = __typename,
        onNGPSignupRegistrationMode = part("NGPSignupRegistrationMode", Fields.RegistrationMode::class.java),
        onNGPSignupOrderConfirmMode = part("NGPSignupOrderConfirmMode", Fields.OrderConfirmMode::class.java),
        onNGPSignupMembershipActiveMode = if (fields["flags"] == null) null else
          part("NGPSignupMembershipActiveMode", Fields.MembershipActiveMode::class.java),
        onNGPSignupReturningAccountMode = part("NGPSignupReturningAccountMode", Fields.OnNGPSignupReturningAccountMode::class.java),
        onNGPSignupAccountConfirmMode = part("NGPSignupAccountConfirmMode", Fields.OnNGPSignupAccountConfirmMode::class.java),
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFields,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      val part: Any? = value.onNGPSignupRegistrationMode ?: value.onNGPSignupOrderConfirmMode
        ?: value.onNGPSignupMembershipActiveMode ?: value.onNGPSignupReturningAccountMode
        ?: value.onNGPSignupAccountConfirmMode
      if (part != null) {
        val gson = Gson()
        val partFields = gson.fromJson(gson.toJsonTree(part), Map::class.java)
        for ((key, field) in partFields) {
          if (key == "__typename" || field == null) continue
          writer.name(key as String)
          AnyAdapter.toJson(writer, customScalarAdapters, field)
        }
      }
    }
  }
}
