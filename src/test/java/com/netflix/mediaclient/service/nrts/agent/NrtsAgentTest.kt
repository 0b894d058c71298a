/*
 * Runs an NrtsAgent on a platform and checks that messages published on the server's realtime
 * channel reach its message flow, including one published while the connection was down.
 * Dependencies are registered with the agent manager before initialize(): a proxy UserAgent that
 * reports itself ready at once, the GraphQL client for the current server, then the agent itself.
 * The test collects messages on another thread into a channel and drops connections from the
 * server side.
 */
package com.netflix.mediaclient.service.nrts.agent

import com.example.gameserver.GameServer
import com.example.gameserver.RealtimeChannel
import com.example.hostgame.HostAppRunner
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.net.EndpointSetting
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.nrts.api.NrtsState
import com.netflix.mediaclient.service.nrts.model.NrtsEvent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.graphql.impl.GraphQLClientImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

@RunWith(HostAppRunner::class)
class NrtsAgentTest {
    private val server = GameServer.start(0).also { System.setProperty(EndpointSetting.PROPERTY, it.endpoint()) }

    @After
    fun stop() {
        System.clearProperty(EndpointSetting.PROPERTY)
        server.stop()
    }

    /**
     * Builds a java.lang.reflect.Proxy implementing T. Every call goes to answer with the proxy,
     * the method name and the arguments, and answer's result is returned. A null answer for a
     * method with a primitive return type makes the call throw NullPointerException.
     */
    private inline fun <reified T> stand(crossinline answer: (Any, String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { p, m, args -> answer(p, m.name, args) } as T

    /** An NrtsAgent started on a platform with the current server's GraphQL client. */
    private fun startAgent(): NrtsAgent {
        val context = GameAppContext.getInstance(RuntimeEnvironment.getApplication())
        val platform = NetflixPlatformImpl(context, listOf(), CoroutineScope(Dispatchers.Unconfined))
        // Answers addReadyListener by calling onReady at once with the proxy itself, so anything
        // waiting for the user agent goes on; every other call returns null.
        platform.getAgentManager().register(stand<UserAgent> { agent, name, args ->
            if (name == "addReadyListener") @Suppress("UNCHECKED_CAST") (args!![0] as AgentReadyListener<Agent>).onReady(agent as Agent)
            null
        })
        platform.getAgentManager().register(GraphQLClientImpl.create(RuntimeEnvironment.getApplication()))
        val agent = NrtsAgent(context, listOf(), NrtsConfig(), stand<ClLogger> { _, _, _ -> null })
        platform.getAgentManager().register(agent)
        platform.initialize()
        return agent
    }

    /**
     * Casts to NrtsEvent.Data, so any other kind of event reaching the channel makes this throw
     * ClassCastException.
     */
    private fun NrtsEvent.n() = (this as NrtsEvent.Data).payload.json.optInt("n")

    @Test
    fun publishedEventReachesSubscriberAndOneMissedWhileReconnectingFollows() = runBlocking {
        val agent = startAgent()
        val received = Channel<NrtsEvent>(Channel.UNLIMITED)
        // Collects on Dispatchers.IO so messages keep flowing while this thread waits; the
        // unlimited channel means send never suspends.
        val collector = launch(Dispatchers.IO) { agent.getMessages().collect { received.send(it) } }
        withTimeout(10_000) {
            agent.states().first { it == NrtsState.CONNECTED }
            // The subscribe request may still be on its way: publish until the event arrives.
            while (received.isEmpty) {
                RealtimeChannel.publish("default-player", """{"n":1}""")
                delay(100)
            }
            // Extra copies of the first event from repeated publishes may still sit in the
            // channel; the loop further down skips them.
            assertEquals(1, received.receive().n())

            RealtimeChannel.dropConnections()
            agent.states().first { it == NrtsState.DISCONNECTED }
            RealtimeChannel.publish("default-player", """{"n":2}""")
            // Reconnected after the backoff, the subscription's checkpoint brings the missed event.
            while (received.receive().n() != 2) { }
            assertEquals(NrtsState.CONNECTED, agent.states().first())
        }
        // runBlocking waits for its launched children, so the endless collector has to be
        // cancelled for the test to end.
        collector.cancel()
    }
}
