/*
 * Builds KidsWelcomeViewModel over the welcome feed of the platform's discovery UI agent. Without
 * that agent the view model has no source and its image fetch fails, so the screen keeps its
 * default art. No default billboard art is configured, so that URL is null.
 */
package com.netflix.mediaclient.ui.auth.welcome.kids

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.games.discovery.uiInfra.api.DiscoveryUiAgent
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.auth.welcome.WelcomeRepositoryImpl

class KidsWelcomeViewModelFactory(@Suppress("unused") private val activity: Activity) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val discoveryUiAgent = NetflixPlatformProvider.getNetflixPlatform()?.getAgentRegistry()
            ?.getAgent(DiscoveryUiAgent::class.java)
        return KidsWelcomeViewModel(discoveryUiAgent?.let { WelcomeRepositoryImpl(it) }, null) as T
    }
}
