/*
 * One social feature switch; off unless built with true.
 */
package com.netflix.games.social.ui

data class FeatureFlag(val enabled: Boolean = false) {
    fun isEnabled(): Boolean = enabled
}
