/*
 * Tracking info of a player gate screen: the location the gate was opened for.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import com.netflix.cl.model.TrackingInfo
import com.netflix.mediaclient.service.config.PlayerGateLocation
import org.json.JSONObject

fun PlayerGateLocation.toTrackingInfo(): TrackingInfo = TrackingInfo { JSONObject().put("location", value) }
