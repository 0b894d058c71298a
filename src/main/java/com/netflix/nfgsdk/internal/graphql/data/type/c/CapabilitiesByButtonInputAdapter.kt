/*
 * Writes the capabilitiesByButton input object of a ButtonCapabilitiesInput input (Exclusive).
 * The value travels untyped, as UntypedInputAdapter reads and writes it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter

public object CapabilitiesByButtonInputAdapter : Adapter<Any> by UntypedInputAdapter
