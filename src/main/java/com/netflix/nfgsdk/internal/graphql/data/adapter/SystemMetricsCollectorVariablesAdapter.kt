/*
 * Variables adapter of the markAchievementsAsRead mutation: writes the operation's list of
 * NGPAchievement_MarkAsReadInput values (type.Platform: achievementName, idempotentKey) as the
 * variable input, which the selection tree binds to the input argument.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.SystemMetricsCollector
import com.netflix.nfgsdk.internal.graphql.data.type.Platform

/**
 * Only one variable, input, is written, and it goes into an object that the caller has already
 * opened.
 */
object SystemMetricsCollectorVariablesAdapter {
  @JvmStatic
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SystemMetricsCollector) {
    writer.name("input")
    // obj() puts braces around each Platform and list() wraps them in an array, so two entries
    // give [{"achievementName":…,"idempotentKey":…},{…}] and an empty list gives []. There is no
    // nullable() wrapper, so the list itself is never written as null.
    MarkAsReadInput.obj().list().toJson(writer, customScalarAdapters, value.platforms)
  }

  object MarkAsReadInput : Adapter<Platform> {
    /**
     * fromJson throws because this adapter only serializes input values into variables and is
     * never meant to read a response.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Platform =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Platform) {
      writer.name("achievementName")
      StringAdapter.toJson(writer, customScalarAdapters, value.achievementName)
      writer.name("idempotentKey")
      // Both fields go through the non-null StringAdapter, so each entry always writes both keys
      // with string values.
      StringAdapter.toJson(writer, customScalarAdapters, value.idempotentKey)
    }
  }
}
