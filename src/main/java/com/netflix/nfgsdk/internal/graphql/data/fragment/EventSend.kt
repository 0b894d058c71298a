/*
 * Holds an entity treatment as fragment data: its __typename and, for the one treatment type it
 * matches, the app icon, box shot, standard boxshot or play-game billboard treatment fragment;
 * the other three stay null.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class EventSend(
  val typename: String,
  val appIcon: PinotAppIconEntityTreatment?,
  val boxShot: PinotBoxShotEntityTreatment?,
  val standardBoxshot: PinotStandardBoxshotEntityTreatment?,
  val playGameBillboard: PinotPlayGameBillboardEntityTreatment?,
) : Fragment.Data
