/*
 * Maps the appVersionState enum value of an AppVersionInput input to and from its raw JSON string (ScreenResolution).
 * The value travels untyped, as UntypedEnumAdapter reads and writes it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter

public object AppVersionStateAdapter : Adapter<Any> by UntypedEnumAdapter
