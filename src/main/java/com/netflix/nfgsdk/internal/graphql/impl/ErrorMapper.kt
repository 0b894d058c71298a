/*
 * Maps the first GraphQL error of a response to a StatusCode value by its "errorType" extension:
 * UNAVAILABLE is a network error, UNAUTHENTICATED and PERMISSION_DENIED a sign-in failure, any
 * other type unknown. A response without errors, or whose first error names no type, gives null.
 */
package com.netflix.nfgsdk.internal.graphql.impl

import com.apollographql.apollo3.api.ApolloResponse
import com.netflix.mediaclient.StatusCode

object ErrorMapper {
    @JvmStatic
    fun getErrorCode(response: ApolloResponse<*>): Int? {
        val errorType = response.errors?.firstOrNull()?.extensions?.get("errorType") as? String ?: return null
        return when (errorType) {
            "UNAVAILABLE" -> StatusCode.NETWORK_ERROR
            "UNAUTHENTICATED", "PERMISSION_DENIED" -> StatusCode.USER_SIGNIN_FAILURE_DEFAULT
            else -> StatusCode.UNKNOWN
        }.value
    }
}
