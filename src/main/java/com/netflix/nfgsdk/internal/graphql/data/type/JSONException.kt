/*
 * Input holder with three optional fields. Each defaults to Absent, so only the fields a caller
 * sets are present. Value-based equals and hashCode cover all three fields in declaration order.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Optional.Absent

class JSONException(
    val noConnectionError: Optional<NoConnectionError?> = Absent,
    authFailureError: Optional<AuthFailureError?> = Absent,
    val message: Optional<String?> = Absent,
) {
    /**
     * Assigned from the constructor parameter instead of being declared in the header, but it is
     * compared and hashed like the other fields.
     */
    val authFailureError: Optional<AuthFailureError?> = authFailureError

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is JSONException) return false

        if (noConnectionError != other.noConnectionError) return false

        if (authFailureError != other.authFailureError) return false

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = noConnectionError.hashCode()
        result = 31 * result + authFailureError.hashCode()
        // For field hashes a, b and c the result is (31*a + b)*31 + c, and Int overflow wraps
        // silently.
        result = 31 * result + message.hashCode()
        return result
    }

    override fun toString() =
        "JSONException(putMetric=$noConnectionError, set=$authFailureError, CompositeMetrics=$message)"
}
