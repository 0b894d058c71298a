/*
 * Gives the discovery screens (the discovery menu and the game detail page) their repo: lookups
 * sent through the platform's GraphQL client, looked up on each call. The class sits in the root
 * package because its callers import it from there.
 */
import com.netflix.games.discovery.request.PinotGameDetailPageRequest
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.DeviceBatteryMetricsCollector
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.CpuFrequencyMetricsCollectorInitializer
import com.netflix.nfgsdk.internal.graphql.data.type.GameTrackingInfo
import com.netflix.nfgsdk.internal.graphql.impl.GraphQLQueryParams
import com.apollographql.apollo3.api.Optional

object DiscoveryRepoProvider {

    fun provideRepo(): DiscoveryRepo = repoOf {
        NetflixPlatformProvider.getNetflixPlatform()?.getAgentRegistry()?.get(GraphQLClient::class.java)
    }

    /** The SDK asks for no optional features, so every flag set is empty. */
    private val params = object : GraphQLQueryParams {
        override fun supportingFeatureFlags() = CpuFrequencyMetricsCollectorInitializer()
        override fun supportingPgsFlags() = CpuFrequencyMetricsCollectorInitializer()
        override fun supportingPgpFlags() = CpuFrequencyMetricsCollectorInitializer()
        override fun supportingGameClientModuleFlags() = CpuFrequencyMetricsCollectorInitializer()
    }

    /** The repo over the client [clientOf] gives; with no client every lookup throws. */
    internal fun repoOf(clientOf: () -> GraphQLClient?): DiscoveryRepo = object : DiscoveryRepo {
        private fun client() = checkNotNull(clientOf()) { "No GraphQL client: the platform is not set up" }

        /** Throws ApolloException when the server knows no game [id]. */
        override suspend fun getGame(id: Int): PinotGameDetailPageQuery.Game =
            PinotGameDetailPageRequest(id, "gdp", client(), params).requestGameDetail()

        override suspend fun getEntity(entityId: String, requestId: String): InterfaceProxyHelper =
            throw UnsupportedOperationException("No operation answers a single entity ($entityId)")

        override suspend fun getUnifiedEntity(unifiedEntityId: String, requestId: String?): DeviceBatteryMetricsCollector.Data? =
            client().query(
                DeviceBatteryMetricsCollector(
                    requestId?.let { GameTrackingInfo(Optional.Absent, it) },
                    unifiedEntityId,
                    CpuFrequencyMetricsCollectorInitializer(),
                    CpuFrequencyMetricsCollectorInitializer(),
                ),
            ).data
    }
}
