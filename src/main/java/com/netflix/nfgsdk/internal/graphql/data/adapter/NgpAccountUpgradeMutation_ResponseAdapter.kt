/*
 * Response adapter of the NgpAccountUpgrade mutation: reads the nullable
 * ngpAccountUpgrade object, its __typename and the signup flow state fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateImpl_ResponseAdapter

/**
 * Converts the account upgrade mutation response into NgpAccountUpgradeMutation models and back in
 * two levels. Data reads the nullable ngpAccountUpgrade object through UpgradeResult.
 * UpgradeResult reads __typename, rewinds, and passes the whole object to
 * SignupFlowStateImpl_ResponseAdapter.SignupFlowState. The rewind requires the buffered obj(true)
 * wrapper that Data puts around UpgradeResult.
 */
object NgpAccountUpgradeMutation_ResponseAdapter {
  object Data : Adapter<NgpAccountUpgradeMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("ngpAccountUpgrade")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpAccountUpgradeMutation.Data {
      // Stays null when ngpAccountUpgrade is absent or null, so Data(upgradeResult = null) is a
      // valid result.
      var _upgradeResult: NgpAccountUpgradeMutation.UpgradeResult? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering lets UpgradeResult read this object a second time after rewind.
          0 -> _upgradeResult = UpgradeResult.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NgpAccountUpgradeMutation.Data(upgradeResult = _upgradeResult)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpAccountUpgradeMutation.Data) {
      writer.name("ngpAccountUpgrade")
      // A null result is written as ngpAccountUpgrade: null.
      UpgradeResult.obj(true).nullable().toJson(writer, customScalarAdapters, value.upgradeResult)
    }
  }

  object UpgradeResult : Adapter<NgpAccountUpgradeMutation.UpgradeResult> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpAccountUpgradeMutation.UpgradeResult {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A result object without __typename throws IllegalStateException.
      check(__typename != null) { "__typename was not found" }

      // No typename test guards this step, so the signup flow fragment is read for every result
      // object.
      reader.rewind()
      // The fragment adapter reads the same object again from its first key.
      val _signupFlowState = SignupFlowStateImpl_ResponseAdapter.SignupFlowState.fromJson(reader, customScalarAdapters)
      return NgpAccountUpgradeMutation.UpgradeResult(typename = __typename, signupFlowState = _signupFlowState)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpAccountUpgradeMutation.UpgradeResult) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      // Fragment fields follow __typename in the same flat object, the shape fromJson reads.
      SignupFlowStateImpl_ResponseAdapter.SignupFlowState.toJson(writer, customScalarAdapters, value.signupFlowState)
    }
  }
}
