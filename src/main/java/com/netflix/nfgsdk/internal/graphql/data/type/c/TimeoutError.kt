/*
 * Maps one element of the canHandleBackgroundKinds enum list of a NetworkCall input to and from its raw JSON string (NetworkCallEvent).
 * The value travels untyped, as UntypedEnumAdapter reads and writes it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter

public object TimeoutError : Adapter<Any> by UntypedEnumAdapter
