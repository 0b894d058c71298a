/*
 * Exposes a shared Apollo descriptor for the GraphQL object type PinotPrePostPlayCountdownButton.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class FirstTimeUserExperienceStart {
  public companion object {
    val objectType: ObjectType get() = pinotPrePostPlayCountdownButton
    public val pinotPrePostPlayCountdownButton: ObjectType =
        ObjectType("PinotPrePostPlayCountdownButton")
  }
}
