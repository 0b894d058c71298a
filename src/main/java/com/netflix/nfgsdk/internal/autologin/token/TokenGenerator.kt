/*
 * Asks the server for a single-sign-on token of the signed-in account (NgpCreateSSOToken), which
 * a web page of the account takes to sign the player in. The result carries the token, or an
 * error code and none.
 */
package com.netflix.nfgsdk.internal.autologin.token

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.autologin.ErrorCode
import com.netflix.nfgsdk.internal.graphql.data.NgpCreateSSOTokenMutation
import com.netflix.nfgsdk.internal.graphql.data.type.TokenScope
import java.io.IOException

class TokenGenerator(private val userAgent: UserAgent, private val scope: TokenScope) {

    /** [url] is the token to put in the page address; null with any [errorCode] but None. */
    class Result(val errorCode: ErrorCode, val url: String?)

    suspend fun generateToken(): Result {
        val response = try {
            userAgent.getApiClient().mutate(NgpCreateSSOTokenMutation())
        } catch (e: IOException) {
            return Result(ErrorCode.Network, null)
        }
        val token = response.data?.value
        return if (response.hasErrors() || token.isNullOrEmpty()) Result(ErrorCode.Unknown, null) else Result(ErrorCode.None, token)
    }
}
