/*
 * Schema object type PinotPlaybackButton, a member of the PinotButton union; the name is the one
 * at its place in the possibleTypes list that a PinotButton fragment shows, in the order of
 * AlertClosed's union members.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class addAttribute {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "PinotPlaybackButton").build()

    val objectType: ObjectType get() = type
  }
}
