/*
 * Names the player presence fragment selections (status, app in use and activity time) under the
 * name the friendships selections use for the second NGPPlayer fragment; the object is
 * PresenceSelections.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

typealias SecondaryPlayerFragmentSelections = PresenceSelections
