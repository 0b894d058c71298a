/*
 * GraphQL input value getPath, the type of CpuFrequencyMetricsCollectorInitializer's path and
 * paths fields; its callers read none of its fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.type


class getPath
