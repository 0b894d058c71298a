/*
 * Sends operations through the platform's GraphQL client (endpoint setting, Apollo engines, volley
 * queue, MSL stand-in) to the in-process stand-in game server, and checks the answer and each
 * failure as callers receive it.
 */
package com.netflix.nfgsdk.internal.graphql.impl

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.example.gameserver.AchievementOperations
import com.example.gameserver.GameServer
import com.netflix.mediaclient.net.EndpointSetting
import com.netflix.nfgsdk.internal.graphql.data.SystemMetricsCollector
import com.netflix.nfgsdk.internal.graphql.data.type.Platform
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/**
 * Each test runs against a fresh server started in startServer, and the endpoint property points
 * the client at it. Any property or server change a test makes ends with that test, because
 * stopServer clears the property and stops the server.
 */
@RunWith(com.example.hostgame.HostAppRunner::class)
class GraphQLClientImplTest {
    private lateinit var server: GameServer

    @Before
    fun startServer() {
        server = GameServer.start(0)
        // The property is set before any client() call in a test. Requests go to this test's
        // server, whose recorded headers the header tests read back.
        System.setProperty(EndpointSetting.PROPERTY, server.endpoint())
    }

    @After
    fun stopServer() {
        System.clearProperty(EndpointSetting.PROPERTY)
        server.stop()
    }

    /**
     * A new client is built on every call. httpErrorIsApolloExceptionWithStatus changes the
     * endpoint property first and then calls client(), so its request goes to the changed
     * endpoint.
     */
    private fun client() = GraphQLClientImpl.create(RuntimeEnvironment.getApplication())

    /**
     * Builds one Platform per name, keyed "k-" plus the name; markAsRead("first_win") gives
     * Platform("first_win", "k-first_win"). Called with no names it gives an empty list.
     * graphQLErrorMapsToItsCode sends that empty list, and the header tests use an empty one only
     * for its name().
     */
    private fun markAsRead(vararg names: String) = SystemMetricsCollector(names.map { Platform(it, "k-$it") })

    @Test
    fun operationTravelsToServerAndBackParsed() = runBlocking {
        val response = client().mutate(markAsRead("first_win"))

        val item = response.dataAssertNoErrors.metrics.single()
        assertEquals("NGPAchievement_MarkAsReadSuccess", item.name)
        // The read time comes from the server's own state for "default-player" after the mutation.
        // The expected CompositeMetrics therefore holds exactly the time the server stored.
        val readAt = AchievementOperations.read(server.state(), "default-player")["first_win"]
        assertEquals(SystemMetricsCollector.CompositeMetrics("first_win", "k-first_win", readAt!!), item.compositeMetrics)
        assertTrue(response.requestId()!!.startsWith("nfgsdk-"))
    }

    @Test
    fun eachRequestCarriesTheRequestHeaders() = runBlocking {
        client().mutate(markAsRead("first_win"))

        // Headers are looked up by the operation's name, so the last request of that operation is
        // the one checked.
        assertEquals("gamingSdk", server.lastRequestHeader(markAsRead().name(), "X-Netflix.clientType"))
        assertEquals("PHONE", server.lastRequestHeader(markAsRead().name(), "X-Netflix.deviceFormFactor"))
        assertEquals("android", server.lastRequestHeader(markAsRead().name(), "x-netflix.context.ui-flavor"))
    }

    @Test
    fun executeMutationSendsTheRequestContextAndSession() = runBlocking {
        // Only the request context "ctx-1" and session "session-1" are checked, under the header
        // names GraphQLClientImpl declares.
        client().executeMutation(markAsRead("first_win"), null, "ctx-1", false, "session-1")

        assertEquals("ctx-1", server.lastRequestHeader(markAsRead().name(), GraphQLClientImpl.REQUEST_CONTEXT_HEADER))
        assertEquals("session-1", server.lastRequestHeader(markAsRead().name(), GraphQLClientImpl.SESSION_HEADER))
    }

    @Test
    fun serverDownIsNetworkError() = runBlocking {
        // With the server stopped the connection itself fails, and this must surface as
        // ApolloNetworkException. fail() is reached only if mutate returns normally.
        server.stop()
        try {
            client().mutate(markAsRead("first_win"))
            fail()
        } catch (e: ApolloNetworkException) {
        }
    }

    @Test
    fun httpErrorIsApolloExceptionWithStatus() = runBlocking {
        // This overrides the endpoint from startServer with a path the server does not serve. The
        // request still reaches the server but is answered with HTTP 404.
        System.setProperty(EndpointSetting.PROPERTY, server.endpoint() + "/nowhere")
        try {
            client().mutate(markAsRead("first_win"))
            fail()
        } catch (e: ApolloException) {
            // Both failures are ApolloException, but only a connection failure is
            // ApolloNetworkException, so an HTTP status failure must not be one.
            assertFalse(e is ApolloNetworkException)
            assertEquals("HTTP 404", e.message)
        }
    }

    @Test
    fun graphQLErrorMapsToItsCode() = runBlocking {
        // An empty metrics list makes the server answer with GraphQL errors inside the response,
        // with no exception thrown.
        val response = client().mutate(markAsRead())

        assertTrue(response.hasErrors())
        assertEquals(-1, ErrorMapper.getErrorCode(response))
        assertFalse(response.isPlayerNotSelectedError())
    }
}
