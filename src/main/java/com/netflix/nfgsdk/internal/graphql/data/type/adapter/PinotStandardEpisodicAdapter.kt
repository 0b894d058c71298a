/*
 * Writes the "pinotStandardEpisodic" view-data input of a ViewData value (ViewData_InputAdapter, key pinotStandardEpisodic).
 * The value travels untyped, as UntypedInputAdapter reads and writes it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.UntypedInputAdapter

public object PinotStandardEpisodicAdapter : Adapter<Any> by UntypedInputAdapter
