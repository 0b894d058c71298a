/*
 * GraphQL input value sparseIntArrayEquals, the type of CpuFrequencyMetricsCollectorInitializer's
 * sparseIntArray field; its callers read none of its fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.type


class sparseIntArrayEquals
