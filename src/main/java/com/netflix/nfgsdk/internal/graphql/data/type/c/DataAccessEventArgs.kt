/*
 * Writes the base input object shared by the DataAccessEventBaseInput, TransferType, NetworkCall, ShareInfoInput and SummaryStatisticsInput inputs (CpuMetricsCollector, DataAccessEvent, NetworkCallEvent, ShareInfo, SummaryStatistics).
 * The value travels untyped, as UntypedInputAdapter reads and writes it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter

public object DataAccessEventArgs : Adapter<Any> by UntypedInputAdapter
