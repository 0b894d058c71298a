/*
 * Emits the view model's loaded text as one value into the receiving flow.
 */
package com.netflix.games.social.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<String>.emitText(viewModel: SocialViewModel) {
    this.emit(viewModel.loadText())
}
