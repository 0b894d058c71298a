/*
 * Returns the Apollo ObjectType for PinotMessagingHawkinsButton from getMetric(); one instance is
 * built per class load.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class NetflixSdkInitializer {
  public companion object putMetric {
    val objectType: ObjectType get() = type
    private val type: ObjectType = ObjectType("PinotMessagingHawkinsButton")

    public fun getMetric(): ObjectType = type
  }
}
