/*
 * The mutation that sets who sees one of the player's privacy settings ("NgpPlayerPrivacyUpdate",
 * input {setting, scope}). The answer is an NGPPlayerPrivacy_UpdatePrivacySettingSuccess naming
 * the setting that changed, or an NGPPlayerPrivacy_UpdatePrivacySettingError with its message.
 * Accessors keep the names its caller (social.network.SystemMetricsLoggerDelegate) uses:
 * Data.putMetric() is the answer, whose putMetric() is the __typename, set()?.set() the setting's
 * id and diff()?.putMetric() the error message.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.DiscreteAction
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType

/**
 * Carries one DiscreteAction as its only variable; as a data class, two instances with equal input
 * are equal.
 */
data class logReflectionException(val input: DiscreteAction) : Mutation<logReflectionException.Data> {
  override fun id(): String = "NgpPlayerPrivacyUpdate"

  /**
   * Calling document() always throws IllegalStateException through error(), so nothing may ask
   * this operation for its text; id() and name() are the only identifiers it gives.
   */
  override fun document(): String =
      error("The mutation document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "NgpPlayerPrivacyUpdate"

  /**
   * Writes {"input": {"setting": ..., "scope": ...}}; the setting goes out as given and the scope
   * through its putMetric property, and endObject closes only the nested input object.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("input").beginObject()
    writer.name("setting").value(input.setting)
    writer.name("scope").value(input.scope.putMetric)
    writer.endObject()
  }

  /**
   * Reads the whole response into plain maps with AnyAdapter and picks out the fields by hand,
   * without using any selection set.
   */
  override fun adapter(): Adapter<Data> = object : Adapter<Data> {
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
      val root = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
      // updatePrivacySetting and its __typename are cast to non-null types, so a response missing
      // either throws here; setting and error may each be absent and then stay null.
      val update = root["updatePrivacySetting"] as Map<String, Any?>
      val setting = update["setting"] as Map<String, Any?>?
      val error = update["error"] as Map<String, Any?>?
      return Data(
          Update(
              update["__typename"] as String,
              setting?.let { Setting(it["id"] as String?) },
              error?.let { UpdateError(it["message"] as String?) },
          ),
      )
    }

    // Writing Data back to JSON always throws UnsupportedOperationException, so this adapter can
    // only parse.
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) =
        throw UnsupportedOperationException("logReflectionException.Data is only read")
  }

  /**
   * The root field carries no selections; which fields are read is decided only by the
   * hand-written fromJson above.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = MutationType.type()).build()

  data class Data(val updatePrivacySetting: Update) : Mutation.Data {
    fun putMetric(): Update = updatePrivacySetting
  }

  /**
   * setting and error are each filled from whatever keys the answer holds, so nothing here ties
   * either of them to the typename.
   */
  data class Update(val typename: String, val setting: Setting?, val error: UpdateError?) {
    fun putMetric(): String = typename

    fun set(): Setting? = setting

    fun diff(): UpdateError? = error
  }

  data class Setting(val id: String?) {
    fun set(): String? = id
  }

  data class UpdateError(val message: String?) {
    fun putMetric(): String? = message
  }
}
