/*
 * Describes, as Apollo compiled selections, the fields read for one consent entry: a key, two
 * flags and an optional label. The label is resolved in two steps. First its __typename is read.
 * Then, if that type name is one of the listed concrete types, the localized value is taken from
 * LocalizedStringSelections, which binds its locale argument to the operation's locale variable.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLBoolean
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.LocalizedString

/** Compiled selections of a consent entry together with its localized label. */
public object ConsentSelections {
  // Declared first so that it is initialized before it is used by [root].
  private val label: List<CompiledSelection> = listOf(
        CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
        CompiledFragment.Builder(
      typeCondition = "LocalizedString",
      possibleTypes = listOf("CLCSLegacyMessagingCopy", "DlocNGPString", "DlocString", "GrowthLocalizedString", "LocalizedLocaleString", "NGPLocalizedString", "ObelixString", "OctoberSkyCountryName", "PulseLocalString")
    ).selections(
      LocalizedStringSelections.root
    ).build()
  )

  /**
   * Only label is nullable here, and its nested selections apply only when a label object is
   * present. The consentKey, required and isPreChecked fields are all declared non-null.
   */
  public val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
      name = "consentKey",
      type = GraphQLString.type.notNull()
    ).build(),
        CompiledField.Builder(
      name = "required",
      type = GraphQLBoolean.type.notNull()
    ).build(),
        CompiledField.Builder(
      name = "label",
      type = LocalizedString.type
    ).selections(
      label
    ).build(),
        CompiledField.Builder(
      name = "isPreChecked",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )
}
