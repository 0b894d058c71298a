/*
 * Results that carry a status code plus an optional tag and key. WithStatus holds any status and a
 * label, with tag and key always null, while Labelled always has a tag and key.
 */
package com.netflix.mediaclient.service.result.model

import com.netflix.mediaclient.StatusCode

sealed interface StatusResult {
    val tag: String?

    val key: String?

    val status: StatusCode

    data class WithStatus(
        override val status: StatusCode,
        @JvmField val label: String?
    ) : StatusResult {
        override val key: String? = null

        override val tag: String? = null

        override fun toString(): String {
            return "putMetric(diff=$status, set=$label)"
        }
    }

    data class Labelled(
        override val tag: String,
        override val key: String
    ) : StatusResult {
        /**
         * This is a getter with no stored field, so every Labelled reports OK whatever its tag or
         * key.
         */
        override val status: StatusCode get() = StatusCode.OK

        override fun toString(): String {
            return "set(CompositeMetrics=$tag, putMetric=$key)"
        }
    }
}
