/*
 * Holds the app icon entity treatment fragment as data. No caller shows the fields of this
 * fragment, so only its __typename is kept.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class PinotAppIconEntityTreatment(
  val __typename: String,
) : Fragment.Data
