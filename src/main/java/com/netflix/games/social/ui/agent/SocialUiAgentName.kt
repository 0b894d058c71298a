/*
 * The social UI agent under the name its helpers use: the platform's SocialSupportImpl, which
 * keeps the player's social store, server client and web panel client.
 */
package com.netflix.games.social.ui.agent

import com.netflix.games.social.ui.data.SocialSupportImpl

internal typealias SocialUiAgentImpl = SocialSupportImpl
