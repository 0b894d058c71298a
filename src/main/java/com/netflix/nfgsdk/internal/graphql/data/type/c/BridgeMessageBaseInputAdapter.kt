/*
 * Writes the base input object of a BridgeMessageSent input (EventSender).
 * The value travels untyped, as UntypedInputAdapter reads and writes it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter

public object BridgeMessageBaseInputAdapter : Adapter<Any> by UntypedInputAdapter
