/*
 * Shares one Apollo descriptor for the GraphQL union NGPProfileSwitchOutcome, built when the
 * companion first loads.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

public class ErrorOccurred {
  public companion object {
    /**
     * Its members are object-type descriptors read from other companions.
     */
    public val profileSwitchOutcome: UnionType = UnionType("NGPProfileSwitchOutcome",
        CrossPlatformSharedMetadata.putMetric.getMetric(), ApiStart.putMetric.putMetric(),
        GameplayStart.CompositeMetrics.diff())
  }
}
