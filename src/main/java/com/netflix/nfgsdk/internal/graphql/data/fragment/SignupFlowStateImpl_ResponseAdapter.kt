/*
 * Reads and writes the fields of the signup flow state fragment (id and mode, as selected by
 * SignupFlowStateFragmentSelections) inside an object the caller has opened. The mode object keeps
 * its __typename beside the mode fields fragment, read from the same object after a rewind. The
 * selections hold no field for the optional leaderboard part, so it is neither read nor written and
 * stays null.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object SignupFlowStateImpl_ResponseAdapter {
  object SignupFlowState :
      Adapter<com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState> {
    val RESPONSE_NAMES: List<String> = listOf("id", "mode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState {
      var _id: String? = null
      var _mode: com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState.Mode? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _mode = Mode.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState(
        id = _id!!,
        mode = _mode!!,
        leaderboard = null
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("mode")
      Mode.obj(true).toJson(writer, customScalarAdapters, value.mode)
    }
  }

  object Mode : Adapter<com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState.Mode> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState.Mode {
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

      reader.rewind()
      val _modeFields = ModeFieldsImpl_ResponseAdapter.ModeFields.fromJson(reader, customScalarAdapters)

      return com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState.Mode(
        name = __typename,
        fields = _modeFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState.Mode,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      ModeFieldsImpl_ResponseAdapter.ModeFields.toJson(writer, customScalarAdapters, value.fields)
    }
  }
}
