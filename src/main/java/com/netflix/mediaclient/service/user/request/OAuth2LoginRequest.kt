/*
 * Performs an OAuth2 login through one GraphQL mutation and reduces the response to a LoginResult
 * holding a Status and, on success, parsed account data. The mutation is built once, when the
 * object is created, and login suspends while it runs. Every failure path goes through
 * errorResult, which logs an auth-type ErrorOccurred event through the injected logger and returns
 * a result carrying only the status.
 */
package com.netflix.mediaclient.service.user.request

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.webclient.model.leafs.game.AccountDataParser
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.OAuth2LoginMutation
import com.netflix.nfgsdk.internal.graphql.data.type.ImageSizeType
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerAccessCheck
import com.netflix.nfgsdk.internal.graphql.impl.ResponseUtils
import java.util.UUID

/**
 * Runs the OAuth2 login mutation and turns its response into a [LoginResult], logging an error event on failure.
 */
class OAuth2LoginRequest(
    private val graphQLClient: GraphQLClient,
    private val logger: ClLogger,
    loginParams: LoginParams.OAuth2Params,
    private val gamePlaySessionId: String?,
    private val requestId: String? = UUID.randomUUID().toString()
) {
    /**
     * Built eagerly at construction, with a null imageSize falling back to SIZE_320's value before
     * conversion to ImageSizeType. As a public var it can be replaced, and login sends whatever it
     * holds when called.
     */
    @JvmField
    var mutation = OAuth2LoginMutation(
        flow = loginParams.flow,
        userContext = loginParams.userContext,
        options = ImageSizeType.fromValue(
            loginParams.imageSize?.value
                ?: com.netflix.mediaclient.service.user.ImageSize.SIZE_320.value
        )
    )

    /**
     * Runs the OAuth2 login mutation.
     */
    suspend fun login(): LoginResult {
        var status: Status
        try {
            val response = graphQLClient.mutate(mutation)
            // Errors are checked before data, so a response carrying both is still a failure, and
            // the error list is wrapped in an ApolloException to supply a stack trace.
            if (response.hasErrors()) {
                Log.e(
                    LOG_SUBTAG,
                    "Login failed: ${response.errors}"
                )
                status = CommonStatus.logGqlLoginError
                return errorResult(
                    status = status,
                    requestId = ResponseUtils.requestId(response),
                    error = ApolloException(response.errors.toString())
                )
            }
            val data = response.data
            val returningAccount = data?.login
            // The server request id from the response is logged next to this instance's own
            // requestId, which defaults to a fresh random UUID per object.
            val requestId = ResponseUtils.requestId(response)
            // A null data or login makes the typename null, which takes the unknown-return-type
            // branch and logs the type as null.
            if (returningAccount?.__typename == PlayerAccessCheck.type.name) {
                val playerAccessCheck = returningAccount.onPlayerAccessCheck
                // A PlayerAccessCheck result still fails with logMissingFieldLoginError unless
                // AccountDataParser accepts the account fragment.
                if (AccountDataParser.isValid(playerAccessCheck.account.accountFragment)) {
                    val accountData = AccountDataParser.parse(playerAccessCheck.account.accountFragment)
                    Log.d(
                        LOG_SUBTAG,
                        "onLoginSuccess: accountData: $accountData"
                    )
                    status = CommonStatus.OK

                    return LoginResult(
                        status = status,
                        accountData = accountData
                    )
                } else {
                    Log.e(
                        LOG_SUBTAG,
                        "Login failed: missing critical fields $returningAccount"
                    )
                    status = CommonStatus.logMissingFieldLoginError
                    return errorResult(
                        status = status,
                        requestId = requestId
                    )
                }
            } else {
                Log.e(
                    LOG_SUBTAG,
                    "Login failed: unknown return type: ${returningAccount?.__typename}"
                )
                status = CommonStatus.logGqlLoginError
                return errorResult(
                    status = status,
                    requestId = requestId
                )
            }
        } catch (e: Exception) {
            Log.logException(LOG_SUBTAG, e, "Exception during ${mutation.name()}")

            // Exceptions carry no response, so no server request id is logged. Network failures
            // map to logNetworkError and all others to logGqlLoginError.
            status = if (e is ApolloNetworkException) {
                CommonStatus.logNetworkError
            } else {
                CommonStatus.logGqlLoginError
            }
            return errorResult(
                status = status,
                error = e
            )
        }
    }

    private fun errorResult(
        status: Status,
        requestId: String? = null,
        error: Exception? = null
    ): LoginResult {
        // Records the status code's name, then its numeric value, a false flag and the error's
        // stack trace string. error is null on the missing-field and unknown-type paths.
        logger.logEvent(
            ErrorOccurred(
                requestId,
                this.requestId,
                ErrorType.auth,
                ErrorDetails(
                    status.statusCode.name,
                    status.statusCode.value.toString(),
                    false,
                    Log.getStackTraceString(error),
                    null
                ),
                gamePlaySessionId,
                null
            )
        )
        // Failure results carry only the status, with no account data.
        return LoginResult(status)
    }

    companion object {
        private const val LOG_SUBTAG = "nf_OAuth2LoginRequest"
    }
}
