/*
 * Redeems an SSO token for a user account through an unauthenticated GraphQL mutation and returns
 * a Result holding the account and a status. consume sorts the reply by its __typename. A success
 * maps the account with status OK. A server error becomes a coded status through toErrorStatus.
 * Every other case, including thrown exceptions, goes through errorResult. Each failed Result has
 * a null account and logs one SignedInFailedWithErrors event.
 */
package com.netflix.mediaclient.service.user.request

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CodeStatus
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.webclient.model.leafs.UserAccount
import com.netflix.mediaclient.service.webclient.model.leafs.game.AccountMapper
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.ConsumeSsoMutation
import com.netflix.nfgsdk.internal.graphql.data.type.ConsumeSsoError
import com.netflix.nfgsdk.internal.graphql.data.type.ConsumeSsoErrorCode
import com.netflix.nfgsdk.internal.graphql.data.type.ConsumeSsoSuccess
import com.netflix.nfgsdk.internal.graphql.data.type.ImageSize

internal class SsoConsumer(private val ssoToken: String, private val deviceType: String?,
                                         private val executor: GraphQLClient, private val logger: ClLogger) {

    companion object {
        private const val TAG = "nf_sso_ConsumeSSO"

        // Maps the SSO error code to a status, attaching the server's message when present
        private fun toErrorStatus(code: ConsumeSsoErrorCode, cause: ConsumeSsoMutation.ErrorInfo?): CodeStatus {
            // Only three codes get their own status, and any other code falls to
            // USER_SIGNIN_FAILURE_DEFAULT.
            val status = when(code) {
                ConsumeSsoErrorCode.TOKEN_INVALID -> CodeStatus(StatusCode.CONSUME_SSO_TOKEN_INVALID)
                ConsumeSsoErrorCode.APP_UPDATE_REQUIRED -> CodeStatus(StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED)
                ConsumeSsoErrorCode.INELIGIBLE -> CodeStatus(StatusCode.USER_SIGNIN_FAILURE_INELIGIBLE)
                else -> CodeStatus(StatusCode.USER_SIGNIN_FAILURE_DEFAULT)
            }
            // The server text replaces the message and is marked displayable only when
            // displayMessage is non-null. For example, INELIGIBLE with a message gives
            // USER_SIGNIN_FAILURE_INELIGIBLE carrying that text.
            cause?.displayMessage?.let {
                status.setMessage(it)
                status.setDisplayable(true)
            }

            return status
        }
    }

    var mutation: ConsumeSsoMutation = ConsumeSsoMutation(ssoToken, ImageSize.SQUARE_320, deviceType)

    data class Result(val leaf: UserAccount?, val status: Status){}

    suspend fun consume(): Result {
        // If the send throws, consume returns early through errorResult, where
        // ApolloNetworkException becomes NETWORK_ERROR.
        val response: ApolloResponse<ConsumeSsoMutation.Data> = try {
            executor.execute(mutation, unauthenticated = true)
        } catch (ex: Exception) {
            return errorResult(ex)
        }

        try {
            // dataAssertNoErrors throws when the reply has GraphQL errors or no data, and the
            // outer catch turns that into an UNKNOWN_ERROR result.
            val data = response.dataAssertNoErrors
            // A null consumeSso gives a null typename, which goes to the else branch and then to
            // the errorResult below.
            when (data.consumeSso?.__typename) {
                ConsumeSsoSuccess.type.name -> {
                    val webData = data.consumeSso!!.onConsumeSsoSuccess
                    // A success typename without its fragment is treated as an unknown error.
                    return if (webData != null) {
                        val n = AccountMapper.fromResponse(webData.account
                            .accountFragment)
                        val m: Status = CommonStatus.OK
                        Result(n, m)
                    } else {
                        errorResult(null)
                    }
                }
                ConsumeSsoError.type.name -> {
                    val error = data.consumeSso!!.onConsumeSsoError
                    return if (error != null) {
                        val status = toErrorStatus(error.errorCode, error.errorInfo)
                        Log.warn(TAG, "got error. cause=${error.errorCode.rawValue} status=${status}")
                        // This branch logs its own event with the server's error code, so it
                        // returns directly instead of going through errorResult, which would log a
                        // second event.
                        logger.logEvent(SignedInFailedWithErrors(
                            ErrorDetails(error.errorCode.name, status.statusCode.value.toString(), null, null, null),
                            AuthType.sso))
                        Result(null, status)
                    } else {
                        errorResult(null)
                    }
                }
                else -> Log.warn(TAG, "Unknown return type ${data.consumeSso?.__typename}")
            }
            return errorResult(null)
        } catch (ex: Exception) {
            return errorResult(ex)
        }
    }

    private fun errorResult(ex: Exception?): Result {
        // With no exception, the logged cause is empty, and the event uses the status code name as
        // its message and carries no stack trace.
        val errorCause = ex?.localizedMessage ?: ""
        Log.exception(TAG, errorCause, ex)
        val status = when (ex) {
            is ApolloNetworkException -> CodeStatus(StatusCode.NETWORK_ERROR)
            else -> CommonStatus.UNKNOWN_ERROR
        }
        logger.logEvent(SignedInFailedWithErrors(
            ErrorDetails(ex?.message ?: status.statusCode.name,
                status.statusCode.value.toString(), null, ex?.stackTraceToString(), null),
            AuthType.sso))
        return Result(null, status) }
}
