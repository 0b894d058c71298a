/*
 * Writes the base input object of a NavigationLevelCollectorsessionListener1 input (DeepLinkInput).
 * The value travels untyped, as UntypedInputAdapter reads and writes it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter

public object DeepLinkBaseAdapter : Adapter<Any> by UntypedInputAdapter
