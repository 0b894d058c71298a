/*
 * The real-time channel's setting: whether the agent connects at all.
 */
package com.netflix.mediaclient.service.nrts.agent

data class NrtsConfig(private val enabled: Boolean = true) {
    fun isEnabled(): Boolean = enabled
}
