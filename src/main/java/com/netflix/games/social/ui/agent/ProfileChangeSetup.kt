/*
 * Re-initialises the social agent after a profile switch: it prepares the agent, updates social
 * state to the current profile, and in webview mode sets up and reloads the webview.
 */
package com.netflix.games.social.ui.agent

import com.netflix.games.social.events.SocialEvents
import com.netflix.games.social.ui.SocialUiMode
import com.netflix.mediaclient.Log

internal suspend fun profileChangeSetup(socialAgent: SocialUiAgentImpl) {
    socialAgent.prepare("profileChange")
    socialAgent.socialState.update(socialAgent.currentProfile)
    if (socialAgent.uiMode == SocialUiMode.WEBVIEW) {
        Log.d("nf_socialUiAgentImpl", "profile changed setup social webview")
        socialAgent.setupSocialWebView()
        // the remaining reload parameters keep their defaults
        socialAgent.webClient?.reload(true, SocialEvents.ReloadTrigger.PROFILE_CHANGE)
    }
}
