/*
 * Tracking info of the billboard image shown on the kids welcome screen, logged with its load
 * result.
 */
package com.netflix.mediaclient.ui.auth.welcome

import com.netflix.cl.model.TrackingInfo
import org.json.JSONObject

data class WelcomeBillboardTrackingInfo(
    val shelfStyle: String,
    val view: String,
    val shelfKey: String,
    val shelfRef: String,
    val assetInfo: String,
    val traceId: String
) : TrackingInfo {
    override fun toJSONObject(): JSONObject = JSONObject()
        .put("shelfStyle", shelfStyle)
        .put("view", view)
        .put("shelfKey", shelfKey)
        .put("shelfRef", shelfRef)
        .put("assetInfo", assetInfo)
        .put("traceId", traceId)
}
