/*
 * Pairs each visibility option with a fixed icon token and test tag; OnlyFriends also carries an
 * optional label, so it is a data class, while OnlyYou holds no state and is a single object.
 */
package com.netflix.games.social.ui.models

import com.netflix.hawkins.consumer.tokens.icons.IconToken

/**
 * An online visibility option with its token and test tag.
 */
sealed interface OnlineVisibilitySettingWrapper {
    data object OnlyYou : OnlineVisibilitySettingWrapper {
        override val token = IconToken.Private

        override val tag = "Test Tag OnlyYou"

        override fun toString(): String {
            return "CompositeMetrics"
        }
    }

    data class OnlyFriends(val label: String?) : OnlineVisibilitySettingWrapper {
        override val token = IconToken.Friends

        override val tag = "Test Tag OnlyFriends"

        override fun toString(): String {
            return "diff(diff=$label)"
        }
    }

    /**
     * Every variant returns a constant token that does not depend on the label.
     */
    val token: IconToken

    val tag: String
}
