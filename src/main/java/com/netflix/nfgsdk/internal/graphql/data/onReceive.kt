/*
 * The achievement-unlock mutation (operation unlockAchievements, root field ngpAchievement_unlock):
 * sends the profile and its achievements to unlock as the variable input and reads the reply with
 * UnlockAchievementResponseAdapter; the selection tree is b.ParseError's.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.UnlockAchievementResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.model.UnlockAchievementData
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.getCurrentTimeInMs

/**
 * As a data class, equality covers both the achievements list and profileGuid.
 */
data class onReceive(
  val achievements: List<getCurrentTimeInMs>,
  val profileGuid: String,
) : Mutation<UnlockAchievementData> {
  override fun id(): String = "5b0f6f3e-2a51-4c1e-9d1b-6a3c0d9e7f21"

  /**
   * document() always throws, so callers may rely only on id() and name().
   */
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "unlockAchievements"

  /**
   * Produces {"input": {"profileGuid": g, "achievements": [{"achievementName": n, "idempotentKey":
   * k}, ...]}}; with two achievements the array holds two objects in list order, and an empty list
   * writes an empty array.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("input")
    writer.beginObject()
    writer.name("profileGuid")
    StringAdapter.toJson(writer, customScalarAdapters, profileGuid)
    writer.name("achievements")
    writer.beginArray()
    // Each achievement contributes only its name and idempotent key; both go through
    // StringAdapter, which takes a non-null String.
    achievements.forEach {
      writer.beginObject()
      writer.name("achievementName")
      StringAdapter.toJson(writer, customScalarAdapters, it.achievementName)
      writer.name("idempotentKey")
      StringAdapter.toJson(writer, customScalarAdapters, it.idempotentKey)
      writer.endObject()
    }
    writer.endArray()
    writer.endObject()
  }

  /**
   * obj() wraps the response adapter so the reader steps into the data object before the field
   * adapter runs and out of it afterwards.
   */
  override fun adapter(): Adapter<UnlockAchievementData> =
      UnlockAchievementResponseAdapter.UnlockAchievementDataAdapter.obj()

  /**
   * The root field carries a full selection tree, taken from ParseError.diff().
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = MutationType.type())
          .selections(com.netflix.nfgsdk.internal.graphql.data.b.`data`.selections.ParseError.diff())
          .build()
}
