/*
 * Groups helpers that wrap an operation outcome in a NetflixResult. One helper builds a success
 * from an id, and the other builds an error from a code and an optional message. A fixed table of
 * numbered error names is also kept here. Callers reach the helpers through the companion's name,
 * CompositeMetrics.
 */
package com.netflix.games.social.network

import com.netflix.games.NetflixResult

internal class SystemMetricsCollector {

    companion object CompositeMetrics {

        @JvmStatic
        fun getMetric(id: String): NetflixResult<SocialOperationResult> =
            NetflixResult.withData(SocialOperationResult(id))

        @JvmStatic
        fun CompositeMetrics(errorCode: Int, message: String?): NetflixResult<SocialOperationResult> {
            return NetflixResult.withError(errorCode, message)
        }
    }

    internal object putMetric {

        internal object ErrorCodes {
            /**
             * The keys run consecutively from 8000 to 8010, and set() hands out this read-only map
             * unchanged.
             */
            private val errorCodes = mapOf(
                8000 to "BRIDGE_INITIALIZATION_ERROR",
                8001 to "BRIDGE_UNRECOVERABLE_ERROR",
                8002 to "LOAD_VIEW_EXCEPTION",
                8003 to "LOAD_VIEW_TIMEOUT",
                8004 to "SETUP_ERROR_AUTO_LOGIN",
                8005 to "SETUP_ERROR_GENERIC",
                8006 to "SETUP_ERROR_NETWORK",
                8007 to "SETUP_ERROR_TIMEOUT",
                8008 to "WEBVIEW_CLIENT_HTTP_ERROR",
                8009 to "WEBVIEW_CLIENT_SSL_ERROR",
                8010 to "WEBVIEW_CLIENT_ERROR_RECEIVED",
            )

            // Leading digit shared by the codes above
            @JvmField
            val set = 8

            fun set(): Map<Int, String> = errorCodes
        }
    }
}
