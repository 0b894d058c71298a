/*
 * Holds the UnifiedEntity fragment of a box-art entity. No caller shows a field of this fragment
 * beyond the __typename, so only that is kept.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class UnifiedEntityDetails(
  val __typename: String,
) : Fragment.Data
