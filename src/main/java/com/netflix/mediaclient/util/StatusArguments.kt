/*
 * Carries a Status in a Bundle (fragment arguments, activity extras). A bundle without a status
 * gives back a NetflixStatus for the given last error code value, or UNKNOWN.
 */
package com.netflix.mediaclient.util

import android.os.Bundle
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status

object StatusArguments {
    private const val KEY_STATUS = "status"

    fun toBundle(status: Status): Bundle = Bundle().apply { putSerializable(KEY_STATUS, status) }

    @Suppress("DEPRECATION")
    fun fromBundle(bundle: Bundle, lastErrorCodeValue: Int?): Status =
        bundle.getSerializable(KEY_STATUS) as? Status
            ?: NetflixStatus(StatusCode.values().firstOrNull { it.value == lastErrorCodeValue } ?: StatusCode.UNKNOWN)
}
