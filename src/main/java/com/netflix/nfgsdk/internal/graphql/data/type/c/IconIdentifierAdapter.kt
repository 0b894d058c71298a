/*
 * Maps the iconIdentifier enum value of a RequestResourceLocationType input to and from its raw JSON string (CpuFrequencyMetricsCollectorInitializer1).
 * The value travels untyped, as UntypedEnumAdapter reads and writes it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter

public object IconIdentifierAdapter : Adapter<Any> by UntypedEnumAdapter
