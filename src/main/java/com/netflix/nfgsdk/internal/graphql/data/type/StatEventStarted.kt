/*
 * Exposes a single shared Apollo ObjectType descriptor named "NGPSignupRegistrationMode" through
 * the companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class StatEventStarted {
  object set {
    fun putMetric(): ObjectType = type
  }

  public companion object {
    public val type: ObjectType = ObjectType("NGPSignupRegistrationMode")
  }
}
