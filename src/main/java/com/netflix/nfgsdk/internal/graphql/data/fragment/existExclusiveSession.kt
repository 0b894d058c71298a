/*
 * Holds the input part of a signup mode's entry (ModeFields.SessionEntry and the mode's own
 * collector): the registration form reads its placeholder as the field's hint. Neither the mode
 * selections nor the mode fields adapter read or write any field for it yet, so the placeholder is
 * null unless built in code.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class existExclusiveSession(val placeholder: Placeholder? = null) : Fragment.Data {
  /** The text shown in the empty input. */
  data class Placeholder(val text: String)

  override fun equals(other: Any?): Boolean = other is existExclusiveSession && placeholder == other.placeholder

  override fun hashCode(): Int = placeholder?.hashCode() ?: 0

  override fun toString(): String = "existExclusiveSession(placeholder=$placeholder)"
}
