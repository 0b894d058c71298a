/*
 * Writes the capabilitiesByButton input object of the DiscreteEvent and WebViewPresentation inputs (NetflixTraceStatus, Platform).
 * The value travels untyped, as UntypedInputAdapter reads and writes it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter

public object Capabilities : Adapter<Any> by UntypedInputAdapter
