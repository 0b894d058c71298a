/*
 * Response adapter of the NgpFriendshipAcceptInvitation mutation (Utilities): acceptInvitation with
 * its id and five nullable objects (sender, recipient, friendship, status, timestamp), each holding
 * a nullable id.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.Utilities

object UtilitiesResponseAdapter {
  object Data : Adapter<Utilities.Data> {
    val RESPONSE_NAMES: List<String> = listOf("acceptInvitation")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Utilities.Data {
      var _acceptInvitation: Utilities.AcceptInvitation? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // acceptInvitation uses obj() without nullable(), so it must be a JSON object.
          0 -> _acceptInvitation = AcceptInvitation.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing acceptInvitation throws IllegalStateException here. The check also smart-casts
      // _acceptInvitation to non-null for the constructor.
      checkNotNull(_acceptInvitation) { "acceptInvitation was not found" }
      return Utilities.Data(acceptInvitation = _acceptInvitation)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Utilities.Data) {
      writer.name("acceptInvitation")
      AcceptInvitation.obj().toJson(writer, customScalarAdapters, value.acceptInvitation)
    }
  }

  object AcceptInvitation : Adapter<Utilities.AcceptInvitation> {
    /**
     * The indices follow this order: 0 is id, 1 is sender, 2 is recipient, 3 is friendship, 4 is
     * status and 5 is timestamp.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "sender", "recipient", "friendship", "status", "timestamp")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Utilities.AcceptInvitation {
      var _id: String? = null
      var _sender: Utilities.Sender? = null
      var _recipient: Utilities.Recipient? = null
      var _friendship: Utilities.Friendship? = null
      var _status: Utilities.Status? = null
      var _timestamp: Utilities.Timestamp? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each of the five nested objects is wrapped in nullable(), so a JSON null or a missing
          // key leaves it null.
          1 -> _sender = Sender.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _recipient = Recipient.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _friendship = Friendship.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> _status = Status.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> _timestamp = Timestamp.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id is required. An object like {"sender": null} throws "id was not found", while all
      // five nested objects may be missing.
      checkNotNull(_id) { "id was not found" }
      return Utilities.AcceptInvitation(id = _id, sender = _sender, recipient = _recipient, friendship = _friendship, status = _status, timestamp = _timestamp)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Utilities.AcceptInvitation) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("sender")
      Sender.obj().nullable().toJson(writer, customScalarAdapters, value.sender)
      writer.name("recipient")
      Recipient.obj().nullable().toJson(writer, customScalarAdapters, value.recipient)
      writer.name("friendship")
      Friendship.obj().nullable().toJson(writer, customScalarAdapters, value.friendship)
      writer.name("status")
      Status.obj().nullable().toJson(writer, customScalarAdapters, value.status)
      writer.name("timestamp")
      // Every key is written, with null objects as JSON null.
      Timestamp.obj().nullable().toJson(writer, customScalarAdapters, value.timestamp)
    }
  }

  /** The five nested objects share one shape: a single nullable id. */
  open class IdAdapter<T : Any>(private val create: (String?) -> T, private val idOf: (T) -> String?) : Adapter<T> {
    /**
     * Each object built on IdAdapter gets its own RESPONSE_NAMES list, holding only "id" at index
     * 0.
     */
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): T {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // create builds the value from whatever id was read, so {"id": null} and {} both call
      // create(null).
      return create(_id)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T) {
      writer.name("id")
      // idOf pulls the id back out of the value. The key is always written, so a value read from
      // {} is written back as {"id":null}.
      NullableStringAdapter.toJson(writer, customScalarAdapters, idOf(value))
    }
  }

  /**
   * Each subclass passes its constructor as create and its id getter as idOf, which adapts
   * IdAdapter to one type.
   */
  object Sender : IdAdapter<Utilities.Sender>({ Utilities.Sender(it) }, { it.id })

  object Recipient : IdAdapter<Utilities.Recipient>({ Utilities.Recipient(it) }, { it.id })

  object Friendship : IdAdapter<Utilities.Friendship>({ Utilities.Friendship(it) }, { it.id })

  object Status : IdAdapter<Utilities.Status>({ Utilities.Status(it) }, { it.id })

  object Timestamp : IdAdapter<Utilities.Timestamp>({ Utilities.Timestamp(it) }, { it.id })
}
