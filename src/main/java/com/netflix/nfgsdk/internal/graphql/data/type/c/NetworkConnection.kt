/*
 * Writes the tvuiCapability input object of a RequestResourceLocationType input (CpuFrequencyMetricsCollectorInitializer1).
 * The value travels untyped, as UntypedInputAdapter reads and writes it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter

public object NetworkConnection : Adapter<Any> by UntypedInputAdapter
