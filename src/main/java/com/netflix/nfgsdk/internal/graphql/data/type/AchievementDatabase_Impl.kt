/*
 * Exposes the Apollo ObjectType descriptor for the GraphQL root object type Query.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class AchievementDatabase_Impl() {
  public companion object {
    public val objectType: ObjectType = ObjectType("Query")
    public val type: ObjectType get() = objectType
    public fun type(): ObjectType = objectType
  }
}
