/*
 * Forwards user account events to the social agent: profile changes trigger an asynchronous
 * re-setup, logouts clear social state, and logins do nothing.
 */
package com.netflix.games.social.ui.agent

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentListenerBase
import kotlinx.coroutines.launch

class SocialUserListener internal constructor(private val socialAgent: SocialUiAgentImpl) : UserAgentListenerBase() {
    override fun onProfileChange(isInteractiveAllowed: Boolean) {
        // Profile changes that are not interactive are ignored, and the setup runs in a coroutine
        // on the agent's own scope.
        if (isInteractiveAllowed) {
            socialAgent.launch {
                profileChangeSetup(socialAgent)
            }
        }
    }

    override fun onLogout(reason: UserAgent.LogoutReason) {
        socialAgent.socialState.clear()
    }

    override fun onLogin() {
        // nothing to do
    }

}
