/*
 * Response adapter of the NgpRegistrationConfiguration mutation: reads the nullable
 * ngpRegistrationConfiguration object, its __typename and the signup flow state fragment read
 * from the same JSON object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateImpl_ResponseAdapter

/**
 * Data holds the nullable result object; NgpRegistrationConfiguration reads its __typename, then
 * rewinds and hands the same object to the signup flow state fragment adapter.
 */
object NgpRegistrationConfigurationMutation_ResponseAdapter {
  object Data : Adapter<NgpRegistrationConfigurationMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("ngpRegistrationConfiguration")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpRegistrationConfigurationMutation.Data {
      var _ngpRegistrationConfiguration: NgpRegistrationConfigurationMutation.NgpRegistrationConfiguration? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the object so that the rewind in
          // NgpRegistrationConfiguration.fromJson can go back to its start; a JSON null or a
          // missing key both leave the result null.
          0 -> _ngpRegistrationConfiguration = NgpRegistrationConfiguration.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NgpRegistrationConfigurationMutation.Data(ngpRegistrationConfiguration = _ngpRegistrationConfiguration)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpRegistrationConfigurationMutation.Data) {
      writer.name("ngpRegistrationConfiguration")
      // The key is always written, as JSON null when there is no result.
      NgpRegistrationConfiguration.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpRegistrationConfiguration)
    }
  }

  object NgpRegistrationConfiguration : Adapter<NgpRegistrationConfigurationMutation.NgpRegistrationConfiguration> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpRegistrationConfigurationMutation.NgpRegistrationConfiguration {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // check throws IllegalStateException when __typename is missing, before the fragment is
      // parsed, and it smart-casts __typename to String for the constructor below.
      check(__typename != null) { "__typename was not found" }

      // The loop above has already passed every key, so rewind returns to the object's start and
      // the fragment adapter then reads all of the keys itself.
      reader.rewind()
      val _signupFlowState = SignupFlowStateImpl_ResponseAdapter.SignupFlowState.fromJson(reader, customScalarAdapters)
      return NgpRegistrationConfigurationMutation.NgpRegistrationConfiguration(
        __typename = __typename,
        signupFlowState = _signupFlowState
      )
    }

    /**
     * Writes __typename, then lets the fragment adapter add its keys to the same open object, in
     * the same order as on read.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpRegistrationConfigurationMutation.NgpRegistrationConfiguration) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      SignupFlowStateImpl_ResponseAdapter.SignupFlowState.toJson(writer, customScalarAdapters, value.signupFlowState)
    }
  }
}
