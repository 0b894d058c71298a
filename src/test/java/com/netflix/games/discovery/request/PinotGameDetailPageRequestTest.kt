/*
 * The game detail page request against the stand-in server: a catalog game comes back with its
 * fragments read from gameInfo; an id the server does not know gives no game and the request throws.
 */
package com.netflix.games.discovery.request

import com.apollographql.apollo3.exception.ApolloException
import com.example.gameserver.GameServer
import com.netflix.mediaclient.net.EndpointSetting
import com.netflix.nfgsdk.internal.graphql.data.type.CpuFrequencyMetricsCollectorInitializer
import com.netflix.nfgsdk.internal.graphql.impl.GraphQLClientImpl
import com.netflix.nfgsdk.internal.graphql.impl.GraphQLQueryParams
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(com.example.hostgame.HostAppRunner::class)
class PinotGameDetailPageRequestTest {
    private lateinit var server: GameServer

    /**
     * The request needs a GraphQLQueryParams. Each of these four flag getters returns a new
     * CpuFrequencyMetricsCollectorInitializer.
     */
    private val params = object : GraphQLQueryParams {
        override fun supportingFeatureFlags() = CpuFrequencyMetricsCollectorInitializer()
        override fun supportingPgsFlags() = CpuFrequencyMetricsCollectorInitializer()
        override fun supportingPgpFlags() = CpuFrequencyMetricsCollectorInitializer()
        override fun supportingGameClientModuleFlags() = CpuFrequencyMetricsCollectorInitializer()
    }

    @Before
    fun startServer() {
        // The endpoint is read back from the running server rather than fixed, and it is published
        // before any request builds its client.
        server = GameServer.start(0)
        System.setProperty(EndpointSetting.PROPERTY, server.endpoint())
    }

    @After
    fun stopServer() {
        // The property is cleared before the server stops, so a later test cannot pick up the
        // address of a server that is gone.
        System.clearProperty(EndpointSetting.PROPERTY)
        server.stop()
    }

    /**
     * Each call builds a new request with its own GraphQLClientImpl, bound to the Robolectric
     * application. The second argument is passed as null.
     */
    private fun request(gameId: Int) =
        PinotGameDetailPageRequest(gameId, null, GraphQLClientImpl.create(RuntimeEnvironment.getApplication()), params)

    @Test
    fun catalogGameComesBackAndUnknownIdThrows() {
        // runBlocking keeps the test thread waiting until the request completes. The returned id
        // puts a "Game:" prefix in front of the number it was asked for.
        val game = runBlocking { request(81000002).requestGameDetail() }
        assertEquals("Game:81000002", game.id)
        // The title and tags come from the cpuFrequencyMetricsCollector fragment of gameInfo. The
        // install package and the artwork come from two other fragments.
        val summary = game.gameInfo.cpuFrequencyMetricsCollector
        assertEquals("Harbor Racer", summary.title)
        assertEquals(listOf("Racing"), summary.tags!!.map { it.name })
        assertEquals("com.example.harborracer", game.gameInfo.cpuFrequencyMetrics.androidInstallation!!.name)
        assertEquals("https://assets.example.com/games/81000002.png", game.gameInfo.systemMetrics.artwork!!.url)

        // The server's catalog does not contain id 42, so the request throws an ApolloException
        // instead of returning a game. The runBlocking sits inside the lambda so that assertThrows
        // sees the exception.
        assertThrows(ApolloException::class.java) { runBlocking { request(42).requestGameDetail() } }
    }
}
