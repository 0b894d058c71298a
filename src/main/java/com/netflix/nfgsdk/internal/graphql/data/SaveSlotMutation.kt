/*
 * The NgpProgressSaveSlot mutation: saves a slot's content over the version the caller last knew
 * (none for a new slot). Its result, ngpProgress_saveSlot, is picked by __typename: success with
 * the saved slot's fields, a conflict with the server's copy, or one of the error types (the
 * validation error carries a message). The reply is read as plain JSON and mapped to Data.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType

/**
 * Saves a slot's content and reads back which outcome the server chose. Four variables are
 * written, and previousVersion is sent as an explicit JSON null for a new slot. The adapter parses
 * the reply as generic maps and fills each Result branch from the keys present, not from
 * __typename: slot gives onSuccess, remoteSlot gives onSlotConflict, and message gives
 * onBlobNameInvalid. The companion's version and details helpers are shared with
 * NgpProgressReadSlotQuery. toJson throws, so Data is read-only.
 */
data class SaveSlotMutation(
  val slotName: String,
  val previousVersion: String?,
  val content: String,
  val encodedContent: String
) : Mutation<SaveSlotMutation.Data> {
  override fun id(): String = "NgpProgressSaveSlot"

  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "NgpProgressSaveSlot"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("slotName").value(slotName)
    // The key is always written, holding null when there is no previous version, so the server
    // always receives all four variables.
    writer.name("previousVersion")
    if (previousVersion == null) writer.nullValue() else writer.value(previousVersion)
    writer.name("content").value(content)
    writer.name("encodedContent").value(encodedContent)
  }

  override fun adapter(): Adapter<Data> = object : Adapter<Data> {
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
      val root = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
      // A missing or null result gives Data(null) instead of an error.
      val result = root["ngpProgress_saveSlot"] as Map<String, Any?>? ?: return Data(null)
      // __typename is required: the non-null cast throws when it is missing.
      val typename = result["__typename"] as String
      // Branches depend on keys, not on the typename. For example, {__typename: X, message: null}
      // gives onBlobNameInvalid = OnBlobNameInvalid(null) whatever X is. Several keys present fill
      // several branches.
      return Data(
        Result(
          typename,
          (result["slot"] as Map<String, Any?>?)?.let { OnSuccess(Slot(Fragments(SlotFields(it["slotName"] as String?, version(it))))) },
          if (result.containsKey("remoteSlot")) {
            // containsKey is tested instead of the value, so {remoteSlot: null} still yields
            // OnSlotConflict(null). A conflict without a server copy therefore differs from no
            // conflict at all.
            OnSlotConflict((result["remoteSlot"] as Map<String, Any?>?)?.let { RemoteSlot(details(it)) })
          } else {
            // remoteSlot is absent, so this result is not a conflict.
            null
          },
          if (result.containsKey("message")) OnBlobNameInvalid(result["message"] as String?) else null
        )
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) =
        throw UnsupportedOperationException("SaveSlotMutation.Data is only read")
  }

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = MutationType.type()).build()

  data class Data(val result: Result?) : Mutation.Data

  data class Result(
    val __typename: String,
    val onSuccess: OnSuccess?,
    val onSlotConflict: OnSlotConflict?,
    val onBlobNameInvalid: OnBlobNameInvalid?
  )

  data class OnSuccess(val slot: Slot?)

  data class Slot(val fragments: Fragments)

  data class Fragments(val slotFields: SlotFields)

  data class SlotFields(val slotName: String?, val version: Int?)

  data class OnSlotConflict(val remoteSlot: RemoteSlot?)

  data class RemoteSlot(val slotDetails: SlotDetails?)

  data class SlotDetails(val slotName: String?, val blob: Blob?, val version: Int?)

  data class Blob(val data: String?)

  data class OnBlobNameInvalid(val message: String?)

  companion object {
    /**
     * A missing version gives null and a Number is truncated by toInt, so 3.0 becomes 3. Any other
     * type fails the cast.
     */
    internal fun version(slot: Map<String, Any?>): Int? = (slot["version"] as Number?)?.toInt()

    /**
     * blob is built only when present; its data and the slot name may each be null.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun details(slot: Map<String, Any?>): SlotDetails = SlotDetails(
      slot["slotName"] as String?,
      (slot["blob"] as Map<String, Any?>?)?.let { Blob(it["data"] as String?) },
      version(slot)
    )
  }
}
