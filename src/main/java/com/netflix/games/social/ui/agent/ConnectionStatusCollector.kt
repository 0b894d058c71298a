/*
 * Collects connectivity status updates and mirrors them into the social agent's connected flag,
 * refreshing social state when the connection returns.
 */
package com.netflix.games.social.ui.agent

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.connectivity.status.ConnectionStatus
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectionStatusCollector(
    private val socialAgent: SocialUiAgentImpl,
    private val agent: UserAgent
) :
    FlowCollector<ConnectionStatus> {
    override suspend fun emit(value: ConnectionStatus) {
        Log.d("nf_socialUiAgentImpl", "listenToConnectionStatus: $value")
        when (value) {
            is ConnectionStatus.Connected -> {
                socialAgent.setConnected(true)
                // The refresh runs only when the current profile is activated; a disconnect just
                // clears the flag and triggers no refresh.
                if (agent.isCurrentProfileActivated) {
                    socialAgent.socialState.refresh()
                }
            }
            is ConnectionStatus.Disconnected -> {
                socialAgent.setConnected(false)
            }
        }
    }
}
