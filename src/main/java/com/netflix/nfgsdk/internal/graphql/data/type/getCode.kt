/*
 * Schema object type PinotDefaultGamesSdkHomePage, a member of the PinotGamesSdkHomePage union;
 * the name is the only page type of that name in the page selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class getCode {
  object set {
    fun getMetric(): ObjectType = type
  }

  companion object {
    val type: ObjectType = ObjectType.Builder(name = "PinotDefaultGamesSdkHomePage").build()
  }
}
