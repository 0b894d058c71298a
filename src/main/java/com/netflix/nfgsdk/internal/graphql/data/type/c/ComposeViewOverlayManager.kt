/*
 * Maps one element of the canHandleActions enum list of a CLUtils input to and from its raw JSON string (InputKind).
 * The value travels untyped, as UntypedEnumAdapter reads and writes it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter

public object ComposeViewOverlayManager : Adapter<Any> by UntypedEnumAdapter
