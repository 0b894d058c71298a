/*
 * Drives SignupReturningAccountContinueRequest through FakeClient and checks which Status the
 * callback's onError reports for each way the mutation can end. A network exception maps to
 * NETWORK_ERROR and is logged as an ErrorOccurred event. Any other exception maps to the
 * account-continue bad-response code. A reply without data yields the shared logMissingDataError
 * status and logs nothing. errorOf starts the request and blocks on a future that the callback
 * completes, and logged events are read back through Logger.drainEvents.
 */
package com.netflix.mediaclient.service.user.request

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.QueueKept
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import java.util.UUID
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

@RunWith(com.example.hostgame.HostAppRunner::class)
class SignupReturningAccountContinueRequestTest {
    @get:Rule
    val queueKept = QueueKept()

    /** Answers every mutation by throwing [failure], or with an empty reply when it is null. */
    private class FakeClient(private val failure: Exception?) : GraphQLClient {
        // Only mutations are expected, so the query and execute paths throw if the request ever
        // uses them.
        override suspend fun <D : Query.Data> query(query: Query<D>, tag: String?): ApolloResponse<D> = throw UnsupportedOperationException()

        override suspend fun <D : Mutation.Data> mutate(mutation: Mutation<D>, retry: Boolean): ApolloResponse<D> {
            failure?.let { throw it }
            // A response built with no data, which is the path where the request finds no flow
            // state.
            return ApolloResponse.Builder(mutation, UUID.randomUUID(), null).build()
        }

        override suspend fun <D : Operation.Data> execute(operation: Operation<D>, unauthenticated: Boolean): ApolloResponse<D> = throw UnsupportedOperationException()

        // Routes the full-argument mutation entry to mutate, so both entry points throw or reply
        // in the same way.
        override suspend fun <D : Mutation.Data> executeMutation(mutation: Mutation<D>, tag: String?, requestContext: String?, retry: Boolean, session: String?): ApolloResponse<D> = mutate(mutation, retry)
    }

    private fun errorOf(failure: Exception?): Status {
        val error = CompletableFuture<Status>()
        val callback = object : SignupReturningAccountContinueRequest.Callback {
            // A state means success, which none of these cases expects; completing exceptionally
            // makes get throw and fail the test.
            override fun onState(state: SignupFlowState) { error.completeExceptionally(AssertionError("no state expected")) }
            override fun onError(status: Status, state: SignupFlowState?) { error.complete(status) }
        }
        SignupReturningAccountContinueRequest(RuntimeEnvironment.getApplication(), FakeClient(failure), "page", "label", callback).start()
        // Waits at most 5 seconds, so a callback that never fires ends in a TimeoutException
        // instead of a hang.
        return error.get(5, TimeUnit.SECONDS)
    }

    /** The request's ErrorOccurred events; the platform the run shares may log others meanwhile. */
    private fun errorEvents() = Logger.drainEvents().filter { it.json.getJSONArray("type").toString().contains("ErrorOccurred") }

    @Before
    fun clearEvents() {
        // Drops events left by earlier tests, so errorEvents sees only what this test's request
        // logged.
        Logger.drainEvents()
    }

    @Test
    fun networkFailureIsNetworkErrorAndLogged() {
        assertEquals(StatusCode.NETWORK_ERROR, errorOf(ApolloNetworkException("offline")).statusCode)
        // single fails both when nothing was logged and when the error was logged more than once.
        assertTrue(errorEvents().single().json.toString().contains("NETWORK_ERROR"))
    }

    @Test
    fun otherFailureIsBadResponse() {
        assertEquals(StatusCode.NGP_SIGNUP_ACCOUNT_CONTINUE_BAD_RESPONSE, errorOf(IllegalStateException("bad")).statusCode)
    }

    @Test
    fun replyWithoutFlowStateIsMissingDataAndNotLogged() {
        assertSame(CommonStatus.logMissingDataError, errorOf(null))
        assertTrue(errorEvents().isEmpty())
    }
}
