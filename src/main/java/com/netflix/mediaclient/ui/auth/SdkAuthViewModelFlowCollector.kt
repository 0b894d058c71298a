/*
 * Collects a Boolean flow for SdkAuthViewModel and reads the current auth flow from saved state on
 * every emitted value.
 */
package com.netflix.mediaclient.ui.auth

import kotlinx.coroutines.flow.FlowCollector

internal class SdkAuthViewModelFlowCollector(private val viewModel: SdkAuthViewModel) : FlowCollector<Boolean> {
    // Finishes the auth screen with success once the value turns true while in one of the listed flows
    override suspend fun emit(value: Boolean) {
        val currentFlow = viewModel.savedState.get<SdkAuthViewModel.AuthFlow>("KEY_STATE_AUTH_FLOW")
        // Sends nothing once finished is set. WELCOME is matched by equality, while the other
        // flows are matched by type, so any instance of them counts.
        if ((!viewModel.finished.get()) && (value) && ((currentFlow == SdkAuthViewModel.AuthFlow.WELCOME) || (currentFlow is SdkAuthViewModel.AuthFlow.LOGIN) || (currentFlow is SdkAuthViewModel.AuthFlow.REGISTER) || (currentFlow is SdkAuthViewModel.AuthFlow.SIGN_UP) || (currentFlow is SdkAuthViewModel.AuthFlow.WEB_BROWSER))) {
            viewModel.sendEvent(SdkAuthViewModel.Event.FinishWithSuccess)
        }
    }
}
