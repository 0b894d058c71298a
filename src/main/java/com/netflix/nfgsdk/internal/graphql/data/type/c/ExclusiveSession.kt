/*
 * Writes the base input object of the DiscreteEvent, WebViewPresentation, ErrorType and ExtCLUtils inputs (NetflixTraceStatus, Platform, PlatformErrorReporter, NetlixAppState).
 * The value travels untyped, as UntypedInputAdapter reads and writes it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter

public object ExclusiveSession : Adapter<Any> by UntypedInputAdapter
