/*
 * Icon tokens of the online-visibility options: the icon and the status colour each option shows.
 */
package com.netflix.hawkins.consumer.tokens.icons

import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Palette
import com.netflix.hawkins.consumer.tokens.Token

enum class IconToken(val icon: HawkinsIcon, override val dark: Long, override val light: Long) : Token.Color {
    Private(HawkinsIcon.Lock, Palette.OFFLINE, Palette.OFFLINE),
    Friends(HawkinsIcon.Friends, Palette.ONLINE, Palette.ONLINE),
}
