/*
 * Response adapter of the NgpFriendshipRecommendedFriends query (CpuFrequencyMetrics), along its
 * selection tree b.CpuFrequencyMetricsCollector: the nullable ngpCurrentPlayer is a __typename with
 * the NGPCurrentPlayer fields id and friendshipRecommendations, each recommendation a
 * recommendationReason (enum NGPFriendship_RecommendationReason) and a player, which is a
 * __typename with four NGPPlayer fragments.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.CpuFrequencyMetrics
import com.netflix.nfgsdk.internal.graphql.data.fragment.ProfileDetailsFragmentImpl_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.ProfileFragmentImpl_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.ProfileRelationFragmentImpl_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.ProfileStatusFragmentImpl_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixTraceCategory

/**
 * Parses and writes the current player along with their friendship recommendations. Metric reads
 * __typename, then rewinds the same buffered object so that CompositeMetrics can read id and the
 * recommendation list from it. Each list item goes through Diff, which reads the reason enum and
 * hands the player object to Metrics. Metrics reads __typename and then rewinds before each of
 * four fragment adapters, so that one JSON object is read five times. Every object that gets
 * rewound is opened with obj(true), which buffers it.
 */
object CpuFrequencyMetricsResponseAdapter {
  object Data : Adapter<CpuFrequencyMetrics.Data> {
    val RESPONSE_NAMES: List<String> = listOf("ngpCurrentPlayer")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuFrequencyMetrics.Data {
      var _currentPlayer: CpuFrequencyMetrics.Metric? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the player object so that the rewind() in Metric.fromJson can
          // restart it; a JSON null or a missing key leaves metric null with no check.
          0 -> _currentPlayer = Metric.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CpuFrequencyMetrics.Data(metric = _currentPlayer)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CpuFrequencyMetrics.Data) {
      writer.name("ngpCurrentPlayer")
      Metric.obj(true).nullable().toJson(writer, customScalarAdapters, value.metric)
    }
  }

  /** ngpCurrentPlayer: __typename and the NGPCurrentPlayer fields, which always apply. */
  object Metric : Adapter<CpuFrequencyMetrics.Metric> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuFrequencyMetrics.Metric {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A player object without __typename fails here, before any of its other fields are read.
      checkNotNull(__typename) { "__typename was not found" }
      // The loop above has read to the end of the object; rewind() returns to its first key, and
      // CompositeMetrics then skips __typename because that name is not in its own list.
      reader.rewind()
      // CompositeMetrics is called without obj() because the object is already open; it reads to
      // the end, and the enclosing obj(true) closes the object.
      val _onCurrentPlayer = CompositeMetrics.fromJson(reader, customScalarAdapters)
      return CpuFrequencyMetrics.Metric(name = __typename, composite = _onCurrentPlayer)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CpuFrequencyMetrics.Metric) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      // No key name precedes this call: CompositeMetrics writes id and friendshipRecommendations
      // straight into the object that already holds __typename.
      CompositeMetrics.toJson(writer, customScalarAdapters, value.composite)
    }
  }

  /** The NGPCurrentPlayer fields. */
  object CompositeMetrics : Adapter<CpuFrequencyMetrics.CompositeMetrics> {
    val RESPONSE_NAMES: List<String> = listOf("id", "friendshipRecommendations")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuFrequencyMetrics.CompositeMetrics {
      var _id: String? = null
      var _recommendations: List<CpuFrequencyMetrics.Diff?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // The list itself is required, but each element is nullable, so an array such as [null,
          // {...}] parses with a null entry, and an empty array gives an empty diffs list.
          1 -> _recommendations = Diff.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      checkNotNull(_id) { "id was not found" }
      // The id ends up in the field called name; both checks throw IllegalStateException when
      // their key is missing.
      checkNotNull(_recommendations) { "friendshipRecommendations was not found" }
      return CpuFrequencyMetrics.CompositeMetrics(name = _id, diffs = _recommendations)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CpuFrequencyMetrics.CompositeMetrics) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("friendshipRecommendations")
      Diff.obj().nullable().list().toJson(writer, customScalarAdapters, value.diffs)
    }
  }

  /** One friendship recommendation. */
  object Diff : Adapter<CpuFrequencyMetrics.Diff> {
    val RESPONSE_NAMES: List<String> = listOf("recommendationReason", "player")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuFrequencyMetrics.Diff {
      var _reason: NetflixTraceCategory? = null
      var _player: CpuFrequencyMetrics.Metrics? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _reason = RecommendationReason.fromJson(reader, customScalarAdapters)
          // The player must be buffered for the rewinds in Metrics.fromJson; a missing player key
          // fails at the check below.
          1 -> _player = Metrics.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      checkNotNull(_reason) { "recommendationReason was not found" }
      checkNotNull(_player) { "player was not found" }
      return CpuFrequencyMetrics.Diff(category = _reason, metrics = _player)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CpuFrequencyMetrics.Diff) {
      writer.name("recommendationReason")
      RecommendationReason.toJson(writer, customScalarAdapters, value.category)
      writer.name("player")
      Metrics.obj(true).toJson(writer, customScalarAdapters, value.metrics)
    }
  }

  /**
   * The recommended player: __typename and the four NGPPlayer fragments, read in the order the
   * data class holds them (the fragments select no fields of their own here).
   */
  object Metrics : Adapter<CpuFrequencyMetrics.Metrics> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuFrequencyMetrics.Metrics {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      checkNotNull(__typename) { "__typename was not found" }
      // Each fragment adapter reads this object through to its end, so the rewind before each of
      // the four calls is what lets the next fragment see the keys again; without it, that
      // fragment would find no keys left to read.
      reader.rewind()
      val _profile = ProfileFragmentImpl_ResponseAdapter.ProfileFragment.fromJson(reader, customScalarAdapters)
      reader.rewind()
      val _profileDetails = ProfileDetailsFragmentImpl_ResponseAdapter.ProfileDetailsFragment.fromJson(reader, customScalarAdapters)
      reader.rewind()
      val _profileStatus = ProfileStatusFragmentImpl_ResponseAdapter.ProfileStatusFragment.fromJson(reader, customScalarAdapters)
      reader.rewind()
      val _profileRelation = ProfileRelationFragmentImpl_ResponseAdapter.ProfileRelationFragment.fromJson(reader, customScalarAdapters)
      // All four fragment results are built whatever the __typename is; the type name is only
      // checked for presence.
      return CpuFrequencyMetrics.Metrics(
        name = __typename,
        profile = _profile,
        profileDetails = _profileDetails,
        profileStatus = _profileStatus,
        profileRelation = _profileRelation
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CpuFrequencyMetrics.Metrics) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      // Each fragment writes its keys into the object already opened by Metrics.obj(true), right
      // after __typename, in this fixed order.
      ProfileFragmentImpl_ResponseAdapter.ProfileFragment.toJson(writer, customScalarAdapters, value.profile)
      ProfileDetailsFragmentImpl_ResponseAdapter.ProfileDetailsFragment.toJson(writer, customScalarAdapters, value.profileDetails)
      ProfileStatusFragmentImpl_ResponseAdapter.ProfileStatusFragment.toJson(writer, customScalarAdapters, value.profileStatus)
      ProfileRelationFragmentImpl_ResponseAdapter.ProfileRelationFragment.toJson(writer, customScalarAdapters, value.profileRelation)
    }
  }

  /** Enum NGPFriendship_RecommendationReason; unknown values read as UNKNOWN__. */
  object RecommendationReason : Adapter<NetflixTraceCategory> {
    /**
     * The !! means a null from nextString throws instead of reaching getMetric, so a parsed reason
     * is never null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NetflixTraceCategory =
        NetflixTraceCategory.getMetric(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NetflixTraceCategory) {
      // This writes the string returned by value.CompositeMetrics(); getMetric must map that
      // string back to the same constant for a round trip to keep the reason.
      writer.value(value.CompositeMetrics())
    }
  }
}
