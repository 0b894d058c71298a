/*
 * Response adapter of the WebsocketAccessToken mutation: reads ngpCreateGamingWebSocketAccessToken,
 * its __typename, and by type either the success fields (gamingWebSocketAccessToken, nonceB64)
 * into Credential or the failure reason into Fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.WebsocketAccessTokenMutation
import com.netflix.nfgsdk.internal.graphql.data.type.TokenState

object WebsocketAccessTokenMutation_ResponseAdapter {
  object Data : Adapter<WebsocketAccessTokenMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("ngpCreateGamingWebSocketAccessToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WebsocketAccessTokenMutation.Data {
      var _token: WebsocketAccessTokenMutation.WebsocketAccessToken? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole result, so WebsocketAccessToken.fromJson can rewind it
          // once for each type check.
          0 -> _token = WebsocketAccessToken.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The result is required, and a response without it throws IllegalStateException.
      return WebsocketAccessTokenMutation.Data(
        websocketAccessToken = _token ?: throw IllegalStateException("ngpCreateGamingWebSocketAccessToken was not found")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WebsocketAccessTokenMutation.Data) {
      writer.name("ngpCreateGamingWebSocketAccessToken")
      WebsocketAccessToken.obj(true).toJson(writer, customScalarAdapters, value.websocketAccessToken)
    }
  }

  object WebsocketAccessToken : Adapter<WebsocketAccessTokenMutation.WebsocketAccessToken> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WebsocketAccessTokenMutation.WebsocketAccessToken {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every later step depends on a known __typename, so a result without one throws
      // IllegalStateException here.
      check(__typename != null) { "__typename was not found" }

      var _credential: WebsocketAccessTokenMutation.Credential? = null
      // evaluate checks __typename against the success type. On a match, the reader is rewound
      // because the loop above left it at the end of the object. Without the rewind, Credential
      // would find no names and throw "gamingWebSocketAccessToken was not found".
      if (possibleTypes("NGPCreateGamingWebSocketAccessTokenSuccess").evaluate(customScalarAdapters.variables(), __typename)) {
        reader.rewind()
        // Credential is called without obj(), so it reads the fields of this same object rather
        // than a nested one.
        _credential = Credential.fromJson(reader, customScalarAdapters)
      }
      var _fragment: WebsocketAccessTokenMutation.Fragment? = null
      // This check runs independently of the success check. With __typename
      // "NGPCreateGamingWebSocketAccessTokenFailure", credential stays null and fragment holds the
      // reason. A type matching neither name leaves both null, and the constructor accepts that.
      if (possibleTypes("NGPCreateGamingWebSocketAccessTokenFailure").evaluate(customScalarAdapters.variables(), __typename)) {
        reader.rewind()
        _fragment = Fragment.fromJson(reader, customScalarAdapters)
      }
      return WebsocketAccessTokenMutation.WebsocketAccessToken(
        __typename = __typename,
        credential = _credential,
        fragment = _fragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WebsocketAccessTokenMutation.WebsocketAccessToken) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The parts are written flat into the object that obj(true) opened, after __typename, and
      // any part that is null is skipped.
      if (value.credential != null) {
        Credential.toJson(writer, customScalarAdapters, value.credential)
      }
      if (value.fragment != null) {
        Fragment.toJson(writer, customScalarAdapters, value.fragment)
      }
    }
  }

  object Credential : Adapter<WebsocketAccessTokenMutation.Credential> {
    val RESPONSE_NAMES: List<String> = listOf("gamingWebSocketAccessToken", "nonceB64")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WebsocketAccessTokenMutation.Credential {
      var _key: String? = null
      var _value: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _key = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _value = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required, and a missing one throws IllegalStateException naming the JSON
      // field.
      return WebsocketAccessTokenMutation.Credential(
        key = _key ?: throw IllegalStateException("gamingWebSocketAccessToken was not found"),
        value = _value ?: throw IllegalStateException("nonceB64 was not found")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WebsocketAccessTokenMutation.Credential) {
      writer.name("gamingWebSocketAccessToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)
      writer.name("nonceB64")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  object Fragment : Adapter<WebsocketAccessTokenMutation.Fragment> {
    val RESPONSE_NAMES: List<String> = listOf("reason")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WebsocketAccessTokenMutation.Fragment {
      var _state: TokenState? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // reason is read as a string and passed to TokenState.safeValueOf. The !! throws a
          // NullPointerException on a null string before that call.
          0 -> _state = TokenState.safeValueOf(reader.nextString()!!)
          else -> break
        }
      }
      // The reason value is stored as state, and it is required.
      return WebsocketAccessTokenMutation.Fragment(
        state = _state ?: throw IllegalStateException("reason was not found")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WebsocketAccessTokenMutation.Fragment) {
      writer.name("reason")
      // The state is written back as its rawValue string under the JSON name reason.
      writer.value(value.state.rawValue)
    }
  }
}
