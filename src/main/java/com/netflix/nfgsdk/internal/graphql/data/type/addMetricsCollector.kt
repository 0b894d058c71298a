/*
 * Object type Account, the type of the signup account-confirm "account" field (its selection reads
 * __typename and an Account fragment). It hands out the one descriptor that Account declares.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class addMetricsCollector private constructor() {
  object diff {
    fun getMetric(): ObjectType = type
  }

  companion object {
    val type: ObjectType get() = Account.getType()
  }
}
