/*
 * The error code shown to the user for a status code: its name and number, e.g. NETWORK_ERROR (-7).
 */
package com.netflix.mediaclient.util

import com.netflix.mediaclient.StatusCode

object ErrorCodeFormatter {
    fun format(statusCode: StatusCode): String = "${statusCode.name} (${statusCode.value})"
}
