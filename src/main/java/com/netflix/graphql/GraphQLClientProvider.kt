/*
 * Builds a GraphQL client for a device-auth request. The request id, as a string, and the caller's
 * listener go into a ListenerRequestEngine. That engine is wrapped in a WrappedRequestEngine and
 * handed to GraphQLClientImpl. Each call returns a new client.
 */
package com.netflix.graphql

import com.netflix.mediaclient.service.deviceauth.DeviceAuthRequest
import com.netflix.mediaclient.service.listener.RequestListener
import com.netflix.nfgsdk.internal.graphql.api.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.impl.GraphQLClientImpl
import com.netflix.nfgsdk.internal.graphql.impl.engine.ListenerRequestEngine
import com.netflix.nfgsdk.internal.graphql.impl.engine.WrappedRequestEngine

open class GraphQLClientProvider {
  private lateinit var metrics: GraphQLClient
    private set

  fun createClient(
    request: DeviceAuthRequest,
    listener: RequestListener,
  ): GraphQLClient {
    val requestId = request.id().toString()
    val concurrentListener = ListenerRequestEngine(requestId, listener)
    return concurrentListener
      .let { GraphQLClientImpl(WrappedRequestEngine(it)) }
  }
}
