/*
 * The online-status dot of the profile icon: its colour and its UI-test tag come from the
 * visibility setting.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import com.netflix.games.social.ui.models.OnlineVisibilitySettingWrapper
import com.netflix.hawkins.consumer.tokens.Token

internal fun OnlineVisibilitySettingWrapper.statusColor(): Token.Color = token

internal fun OnlineVisibilitySettingWrapper.statusTestTag(): String = tag
