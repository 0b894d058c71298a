/*
 * Response adapter of the NgpSignupReturningAccountContinue mutation: reads the nullable
 * ngpSignupReturningAccountContinue object, its __typename and the signup flow state fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupReturningAccountContinueMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateImpl_ResponseAdapter

/**
 * The JSON key ngpSignupReturningAccountContinue maps to the payload property, and Payload pairs
 * __typename with a signup flow state fragment read from the same object.
 */
object NgpSignupReturningAccountContinueMutationResponseAdapter {
  object Data : Adapter<NgpSignupReturningAccountContinueMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("ngpSignupReturningAccountContinue")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpSignupReturningAccountContinueMutation.Data {
      var _payload: NgpSignupReturningAccountContinueMutation.Payload? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the object because Payload.fromJson rewinds; a null or missing key
          // leaves payload null.
          0 -> _payload = Payload.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NgpSignupReturningAccountContinueMutation.Data(payload = _payload)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpSignupReturningAccountContinueMutation.Data) {
      writer.name("ngpSignupReturningAccountContinue")
      Payload.obj(true).nullable().toJson(writer, customScalarAdapters, value.payload)
    }
  }

  object Payload : Adapter<NgpSignupReturningAccountContinueMutation.Payload> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpSignupReturningAccountContinueMutation.Payload {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename throws IllegalStateException before the fragment is read, and the
      // check lets __typename pass on as a non-null String.
      check(__typename != null) { "__typename was not found" }

      // Rewinding lets the signup flow state adapter read the object from its first key, including
      // keys the loop above already passed.
      reader.rewind()
      val _signupFlowState = SignupFlowStateImpl_ResponseAdapter.SignupFlowState.fromJson(reader, customScalarAdapters)
      // __typename is stored in the property value and the fragment in signup; toJson reads them
      // back from the same properties.
      return NgpSignupReturningAccountContinueMutation.Payload(value = __typename, signup = _signupFlowState)
    }

    /**
     * __typename is written first, then the fragment writes its keys into the same object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpSignupReturningAccountContinueMutation.Payload) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
      SignupFlowStateImpl_ResponseAdapter.SignupFlowState.toJson(writer, customScalarAdapters, value.signup)
    }
  }
}
