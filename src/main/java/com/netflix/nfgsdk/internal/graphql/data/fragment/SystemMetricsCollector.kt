/*
 * Two Apollo adapters convert FriendshipFields to and from JSON of the shape
 * {"friendship":{"status":…}}. Friendship handles the outer field and passes the nested object to
 * Status through obj(), which opens and closes that inner object. Status reads or writes the
 * status value through DataAccessEventArgsAdapter. Neither read nor write opens the object it
 * works on, so callers must already be positioned inside it.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.DataAccessEventArgs
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.DataAccessEventArgsAdapter

object SystemMetricsCollector {
  object Status : Adapter<FriendshipFields.Friendship> {
    val NAMES: List<String> = listOf("status")

    val POSITION: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FriendshipFields.Friendship {
      return read(reader, customScalarAdapters)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FriendshipFields.Friendship,
    ) {
      write(writer, customScalarAdapters, `value`)
    }

    /**
     * Each selectName call returns the index of a field in NAMES, so 0 means status and any other
     * result ends the loop. If status never appeared, the !! throws; if status appears more than
     * once, the last value is kept.
     */
    fun read(reader: JsonReader, adapters: CustomScalarAdapters): FriendshipFields.Friendship {
      var _val: DataAccessEventArgs? = null
      while(true) {
        when(reader.selectName(NAMES)) {
          0 -> _val = DataAccessEventArgsAdapter.read(reader, adapters)
          else -> break
        }
      }
      return FriendshipFields.Friendship(
          _val!!
      )
    }

    fun write(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      `value`: FriendshipFields.Friendship,
    ) {
      writer.name("status")
      DataAccessEventArgsAdapter.write(writer, adapters, value.status)
    }
  }

  object Friendship : Adapter<FriendshipFields> {
    val NAMES: List<String> = listOf("friendship")

    val POSITION: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FriendshipFields {
      return read(reader, customScalarAdapters)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FriendshipFields,
    ) {
      write(writer, customScalarAdapters, `value`)
    }

    /**
     * Worked example: for {"friendship":{"status":S}}, selectName gives 0 and Status reads S
     * inside the nested object. The next call gives a non-zero result, which ends the loop, and
     * the method returns FriendshipFields(Friendship(S)).
     */
    fun read(reader: JsonReader, adapters: CustomScalarAdapters): FriendshipFields {
      var _val: FriendshipFields.Friendship? = null
      while(true) {
        when(reader.selectName(NAMES)) {
          0 -> _val = Status.obj().fromJson(reader, adapters)
          else -> break
        }
      }
      return FriendshipFields(
          _val!!
      )
    }

    fun write(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      `value`: FriendshipFields,
    ) {
      writer.name("friendship")
      Status.obj().toJson(writer, adapters, value.friendship)
    }
  }
}
