/*
 * Holds the billboard treatment of a Pinot section (PinotBillboardSectionTreatment) as fragment
 * data. No selection set, adapter or caller present shows a field of the billboard treatment, so
 * it carries no values: every instance equals every other one.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class skipSpaces : Fragment.Data {
  override fun equals(other: Any?): Boolean = other is skipSpaces

  override fun hashCode(): Int = 0

  override fun toString(): String = "PinotBillboardSectionTreatment()"
}
