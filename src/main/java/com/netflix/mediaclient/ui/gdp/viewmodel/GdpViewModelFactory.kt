/*
 * Builds the GdpViewModel for one game.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo

/**
 * Every view model it creates gets the same game id, repo and shared metadata UUID given to this
 * factory.
 */
class GdpViewModelFactory(
    private val discoveryRepo: DiscoveryRepo,
    private val gameId: Int,
    private val sharedMetadataUUID: String?,
) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked because create builds a GdpViewModel whatever modelClass names.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        GdpViewModel(discoveryRepo, gameId, sharedMetadataUUID) as T
}
