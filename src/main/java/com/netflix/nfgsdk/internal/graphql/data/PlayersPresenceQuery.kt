/*
 * The NgpPlayersPresence query: the presence of each given player. Each item's __typename tells a
 * found player (NGPPlayer, with its presence state and whether it is in a game) from an unknown
 * ucid (NGPPlayerNotFoundError) or an unknown xuid (NGPPlayerLookupError).
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.AppStateChanged
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType

/**
 * Asks for the presence of several players and maps each reply item onto Presence. The adapter
 * parses the reply as generic maps, and each of the three branch fields is filled only when
 * __typename matches its type exactly. As a result, at most one branch is non-null, and an
 * unrecognised typename gives a Presence with all three null. toJson throws, so Data is read-only.
 */
data class PlayersPresenceQuery(val playerUCIDs: List<String>) : Query<PlayersPresenceQuery.Data> {
  override fun id(): String = "NgpPlayersPresence"

  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "NgpPlayersPresence"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The IDs are written as a JSON array in list order; an empty list writes [].
    writer.name("playerUCIDs").beginArray()
    playerUCIDs.forEach { writer.value(it) }
    writer.endArray()
  }

  override fun adapter(): Adapter<Data> = object : Adapter<Data> {
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
      val root = AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>
      // A missing or null presences gives Data(null), and a non-list throws. For example,
      // {__typename: "NGPPlayerLookupError", xuid: x} gives Presence(type, null, null,
      // XuidNotFound(x)). ucid and xuid are cast to non-null String on the error branches, so a
      // missing value there throws.
      return Data((root["presences"] as List<Map<String, Any?>>?)?.map { item ->
        val type = item["__typename"] as String
        // Only used for NGPPlayer items. When it is absent the player is found but PresenceState
        // is null.
        val presence = item["presence"] as Map<String, Any?>?
        Presence(
            type,
            if (type == "NGPPlayer") PlayerPresence(item["ucid"] as String?, presence?.let {
              // A null state stays null instead of reaching safeValueOf, and isPlaying stays null
              // when absent.
              PresenceState((it["state"] as String?)?.let(AppStateChanged::safeValueOf), it["isPlaying"] as Boolean?)
            }) else null,
            if (type == "NGPPlayerNotFoundError") UcidNotFound(item["ucid"] as String) else null,
            if (type == "NGPPlayerLookupError") XuidNotFound(item["xuid"] as String) else null,
        )
      })
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) =
        throw UnsupportedOperationException("PlayersPresenceQuery.Data is only read")
  }

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = QueryType.type()).build()

  data class Data(val presences: List<Presence>?) : Query.Data

  data class Presence(
      val type: String,
      val playerPresence: PlayerPresence?,
      val ucidNotFound: UcidNotFound?,
      val xuidNotFound: XuidNotFound?,
  )

  data class PlayerPresence(val ucid: String?, val presence: PresenceState?)

  data class PresenceState(val state: AppStateChanged?, val isPlaying: Boolean?)

  data class UcidNotFound(val ucid: String)

  data class XuidNotFound(val xuid: String)
}
