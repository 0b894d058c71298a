/*
 * Holds the ObjectType NGPAchievement_UnlockSuccess, the success member of the unlock reply.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class getLoggingSource {
  companion object {
    private val definition = ObjectType("NGPAchievement_UnlockSuccess")

    fun type(): ObjectType = definition
  }
}
