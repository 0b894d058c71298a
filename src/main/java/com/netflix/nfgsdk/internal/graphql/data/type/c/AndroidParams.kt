/*
 * Writes the androidParams input object of a SocialNotificationSelected input (NetworkError).
 * The value travels untyped, as UntypedInputAdapter reads and writes it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter

public object AndroidParams : Adapter<Any> by UntypedInputAdapter
