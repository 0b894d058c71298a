/*
 * The social flags as the menu sheet names them: online visibility is the visibility-settings
 * flag, blocked players the mute-players flag.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import com.netflix.games.social.ui.FeatureFlag
import com.netflix.games.social.ui.SocialFeatureFlags

internal fun SocialFeatureFlags.onlineVisibility(): FeatureFlag = visibilitySettings

internal fun SocialFeatureFlags.blockedPlayers(): FeatureFlag = mutePlayers
