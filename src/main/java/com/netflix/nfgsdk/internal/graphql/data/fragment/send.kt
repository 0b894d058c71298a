/*
 * Holds the entity part (the PinotUIEntity fragment) of a node in an entity connection
 * (DeviceBatteryMetrics.Node) as fragment data. No selection set, adapter or caller present shows
 * a field of it (the d selections hand it to a selection list that is not present), so it carries
 * no values: every instance equals every other one.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class send : Fragment.Data {
  override fun equals(other: Any?): Boolean = other is send

  override fun hashCode(): Int = 0

  override fun toString(): String = "PinotUIEntity()"
}
