/*
 * Names the player fragment selections (the player's id) under the name the friendships
 * selections use for the first NGPPlayer fragment; the object is PlayerFragmentSelections.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

typealias PrimaryPlayerFragmentSelections = PlayerFragmentSelections
