/*
 * Asks the sign-in service for the address of its web sign-in page (the OAuth2 login URL) that the
 * game opens. The request carries a fresh state value and the app's language; the service hands the
 * state back inside the URL, and a URL without it is refused, so that a page meant for another
 * request is never opened. A failure is logged as an auth ErrorOccurred event.
 */
package com.netflix.mediaclient.service.user.login

import android.net.Uri
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.user.request.AccountOperation
import com.netflix.mediaclient.service.user.request.AccountRequests
import java.util.Locale
import java.util.UUID

class LoginUrlRequest(private val requestContext: RequestContext, private val clLogger: ClLogger) {
    class Response(val statusCode: StatusCode, val loginUrl: String? = null)

    suspend fun fetch(): Response {
        val state = UUID.randomUUID().toString()
        val language = requestContext.context.resources.configuration.locales[0]?.toLanguageTag() ?: Locale.getDefault().toLanguageTag()
        val reply = AccountRequests.send(
            requestContext.graphQLClient,
            AccountOperation("NgpOAuth2PKCEInit", mapOf("state" to state, "language" to language)),
            "oauth2PKCEInit",
        )
        val url = reply.result?.get("loginUrl") as? String
        val statusCode = when {
            !reply.status.isSucceeded() -> reply.status.statusCode
            url == null || Uri.parse(url).getQueryParameter("state") != state -> StatusCode.UNKNOWN
            else -> return Response(StatusCode.OK, url)
        }
        Log.w(TAG, "no login url: $statusCode")
        clLogger.logEvent(
            ErrorOccurred(null, state, ErrorType.auth, ErrorDetails(statusCode.name, statusCode.value.toString(), false, null, null), null, null)
        )
        return Response(statusCode)
    }

    private companion object {
        const val TAG = "nf_loginUrlRequest"
    }
}
