/*
 * The support flags a game-detail query sends along with the game id: the client's feature, PGS,
 * PGP and game-client-module flags, each as the query's flag input.
 */
package com.netflix.nfgsdk.internal.graphql.impl

import com.netflix.nfgsdk.internal.graphql.data.type.CpuFrequencyMetricsCollectorInitializer

interface GraphQLQueryParams {
    fun supportingFeatureFlags(): CpuFrequencyMetricsCollectorInitializer

    fun supportingPgsFlags(): CpuFrequencyMetricsCollectorInitializer

    fun supportingPgpFlags(): CpuFrequencyMetricsCollectorInitializer

    fun supportingGameClientModuleFlags(): CpuFrequencyMetricsCollectorInitializer
}
