/*
 * Sets up the agent's web client with its config once; calls made when it is already ready, or
 * when there is no web client, do nothing.
 */
package com.netflix.games.social.ui.agent

import com.netflix.mediaclient.Log

internal suspend fun setupSocialWebview(
    socialAgent: SocialUiAgentImpl
) {
    Log.d("nf_socialUiAgentImpl", "set up social webview")
    if (socialAgent.isWebClientReady) {
        Log.d("nf_socialUiAgentImpl", "webClient already ready no need to setup again")
        return
    }

    socialAgent.webClient?.setUp(socialAgent.webClientConfig)
}
