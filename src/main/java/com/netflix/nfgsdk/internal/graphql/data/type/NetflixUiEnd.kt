/*
 * Defines the GraphQL union PinotAction over twenty-seven object types, each taken from another
 * class's companion descriptor. Apollo uses this descriptor when a selection on PinotAction must
 * decide which concrete type a response object is. The union is built once, when this companion is
 * first used, and diff() returns that same instance on every call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

public class NetflixUiEnd {
  public companion object set {
    /**
     * Building this forces initialization of every listed companion, so one failing member
     * initializer makes this companion fail too; a new action type must be added here before
     * responses of that type can be matched.
     */
    private val type: UnionType = UnionType(
      "PinotAction",
      FirstTimeUserExperienceStepComplete.CompositeMetrics.diff(),
      accessgetINSTANCEcp.getMetric.putMetric(),
      getStatsApi.CompositeMetrics.set(),
      component8.set.CompositeMetrics(),
      CrashReportingApi.CompositeMetrics.set(),
      getApplicationBuildVersion.diff.getMetric(),
      CrashReporterConfig.diff.diff(),
      getApplicationId.CompositeMetrics.set(),
      component3.getMetric.getMetric(),
      getProjectId.putMetric.putMetric(),
      getDeviceModel.putMetric.CompositeMetrics(),
      onConfigChanged.getMetric.diff(),
      getPlayerId.set.getMetric(),
      PlayerAccessEventType.set.getMetric(),
      getCheckpointNumber.set.set(),
      withErrordefault.diff.getMetric(),
      ConfigChangeListener.getMetric.getMetric(),
      getSharingApi.CompositeMetrics.getMetric(),
      getCheckpointName.CompositeMetrics.CompositeMetrics(),
      getError.diff.getMetric(),
      presentUpgradeMembership.diff.putMetric(),
      accesssetINSTANCEcp.getMetric.CompositeMetrics(),
      getApplicationIsInForeground.set.getMetric(),
      getDeviceOSVersion.set.diff(),
      getApplicationVersion.set.putMetric(),
      DeepLinksApi.putMetric.diff(),
      create.set.getMetric(),
    )

    /**
     * Always returns the one shared UnionType; callers get no fresh copy.
     */
    public fun diff(): UnionType = type
  }
}
