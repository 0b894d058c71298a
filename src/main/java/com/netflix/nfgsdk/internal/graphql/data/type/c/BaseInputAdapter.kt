/*
 * Writes the base input object of the ButtonCapabilitiesInput, WebBridgeInit, RunType and CLUtils inputs (Exclusive, ExtLogger, HistogramBucket, InputKind).
 * The value travels untyped, as UntypedInputAdapter reads and writes it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter

public object BaseInputAdapter : Adapter<Any> by UntypedInputAdapter
