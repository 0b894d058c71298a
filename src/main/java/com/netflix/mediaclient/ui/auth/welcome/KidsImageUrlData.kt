/*
 * The kids welcome image: its URL (null when the feed had no artwork) and what is logged when it
 * loads.
 */
package com.netflix.mediaclient.ui.auth.welcome

data class KidsImageUrlData(
    val imageUrl: String?,
    val trackingInfo: WelcomeBillboardTrackingInfo
)
