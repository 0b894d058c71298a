/*
 * Writes the "AB70657_pinotStandardSpotlight" view-data input of a ViewData value (ViewData_InputAdapter, key AB70657_pinotStandardSpotlight).
 * The value travels untyped, as UntypedInputAdapter reads and writes it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.UntypedInputAdapter

public object AB70657_pinotStandardSpotlightAdapter : Adapter<Any> by UntypedInputAdapter
