/*
 * Object type of ngpLoginConfiguration (flowKey, recaptchaConfiguration, userLoginId, password,
 * supportsSignup, startGuestMode, welcomeDescription, signIn). No caller shows its GraphQL name, so
 * the descriptor carries the class name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class wtf private constructor() {
  object getMetric {
    fun CompositeMetrics(): ObjectType = type
  }

  companion object {
    val type: ObjectType = ObjectType.Builder(name = "wtf").build()
  }
}
