/*
 * A GraphQL mutation that accepts a friendship invitation and carries a single
 * AcceptInvitationInput. Its variables are written by CpuMetricsCollectorInitializer, and the
 * reply is read through UtilitiesResponseAdapter into Data. The operation is identified by its
 * fixed id and name, since the document text is not kept. Equality and hashing depend only on
 * input, so two instances built from equal inputs are interchangeable, for example as map keys.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.CpuMetricsCollectorInitializer
import com.netflix.nfgsdk.internal.graphql.data.adapter.UtilitiesResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.UtilitiesSelections
import com.netflix.nfgsdk.internal.graphql.data.type.AcceptInvitationInput
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType

/**
 * GraphQL mutation operation "NgpFriendshipAcceptInvitation".
 */
class Utilities(
  val input: AcceptInvitationInput) : Mutation<Utilities.Data> {
  override fun id(): String = OPERATION_ID

  /**
   * This always throws IllegalStateException, so callers must rely on id() and name() instead of
   * document text.
   */
  override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writing is handed to the generated writer, and passing this lets it read input and decide
    // how input is serialized.
    CpuMetricsCollectorInitializer.writeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UtilitiesResponseAdapter.Data.obj()

  /**
   * The root field is typed as MutationType and selects UtilitiesSelections.root, which is the set
   * of fields Apollo expects in the reply.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = MutationType.type
    )
    .selections(UtilitiesSelections.root)
    .build()

  /**
   * Only input is compared, and hashCode uses the same field, so equal objects always hash alike.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is Utilities) return false

    if (input != other.input) return false

    return true
  }

  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String = "Utilities(set=$input)"

  /**
   * acceptInvitation is non-null, so a reply without it cannot be represented by this type.
   */
  data class Data(
    val acceptInvitation: AcceptInvitation
  ) : Mutation.Data {
    override fun toString(): String = "set(getMetric=$acceptInvitation)"
  }

  /**
   * Only id is non-null here. Each nested object may be absent, and when one is present its own id
   * may still be null.
   */
  data class AcceptInvitation(
    val id: String,
    val sender: Sender?,
    val recipient: Recipient?,
    val friendship: Friendship?,
    val status: Status?,
    val timestamp: Timestamp?
  ) {
    override fun toString(): String = "getMetric(putMetric=" + id + ", CompositeMetrics=" + sender + ", getMetric=" + recipient + ", diff=" +
        friendship + ", set=" + status + ", setIsValid=" + timestamp + ")"
  }

  data class Friendship(
    val id: String?
  ) {
    override fun toString(): String = "putMetric(diff=$id)"
  }

  data class Sender(
    val id: String?
  ) {
    override fun toString(): String = "diff(CompositeMetrics=$id)"
  }

  data class Timestamp(
    val id: String?
  ) {
    override fun toString(): String = "setIsValid(diff=$id)"
  }

  data class Status(
    val id: String?
  ) {
    override fun toString(): String = "isValid(putMetric=$id)"
  }

  data class Recipient(
    val id: String?
  ) {
    override fun toString(): String = "toString(diff=$id)"
  }

  companion object {
    const val OPERATION_ID: String = "8f996549-3032-4f2f-b8c3-37a8163317e8"

    const val OPERATION_NAME: String = "NgpFriendshipAcceptInvitation"
  }
}
