/*
 * Schema object type PinotNavigateToNetflixAppAction, a member of the PinotAction union; the name
 * is the one at its place in the possibleTypes list that a PinotAction fragment shows, in the
 * order of NetflixUiEnd's union members.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class component3 {
  object getMetric {
    fun getMetric(): ObjectType = type
  }

  companion object {
    val type: ObjectType = ObjectType.Builder(name = "PinotNavigateToNetflixAppAction").build()
  }
}
