/*
 * GraphQL input value readProcFile, the type of CpuFrequencyMetricsCollectorInitializer's procFile
 * field; its callers read none of its fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.type


class readProcFile
