/*
 * Holds the action part of a signup mode's text and action entries (ModeFields.TextEntry,
 * ModeFields.ActionEntry) as fragment data. Neither the mode selections nor the mode fields
 * adapter read or write any field for it, so it carries no values: every instance equals every
 * other one.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class accept : Fragment.Data {
  override fun equals(other: Any?): Boolean = other is accept

  override fun hashCode(): Int = 0

  override fun toString(): String = "accept()"
}
