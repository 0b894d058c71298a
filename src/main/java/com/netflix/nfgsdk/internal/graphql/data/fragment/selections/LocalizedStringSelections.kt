/*
 * Describes the one field read for a localized string: its nullable value. The locale argument is
 * bound to the operation variable named locale, so any operation that embeds these selections must
 * declare that variable.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

/** Compiled selections of a localized string, resolved for the `locale` variable. */
public object LocalizedStringSelections {
  public val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
      name = "value",
      type = GraphQLString.type
    ).arguments(listOf(
      CompiledArgument("locale", CompiledVariable("locale")))
    ).build()
  )
}
