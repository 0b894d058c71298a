/*
 * ConfigState is written before onConfigLoaded is started, so that callback always runs after the
 * update; a missing loader or load result reaches both as null.
 */
package com.netflix.games.social.ui.viewmodel

import com.netflix.games.social.state.config.ConfigState
import com.netflix.nfgsdk.internal.graphql.data.ConfigQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Loads the config, stores its value and hands the result on in a new coroutine.
 * @param viewModel The view model.
 */
private suspend fun CoroutineScope.loadConfig(viewModel: SocialViewModel) {
    val configLoader = viewModel.configLoader
    // No loader means no config.
    val config: ConfigQuery.Data? = configLoader?.load()
    ConfigState.update(config?.value)
    val dispatcher = viewModel.dispatcher
    // launch returns without waiting, and onConfigLoaded runs as a child of the receiver scope.
    launch(dispatcher) {
        onConfigLoaded(config, viewModel)
    }
}
