/*
 * Hears once from an agent: onReady with the agent when its init completed with success, or
 * onFailed when it failed or when there is no such agent. A lambda gives onReady only.
 */
package com.netflix.mediaclient.service

fun interface AgentReadyListener<T> {
    fun onReady(agent: T)

    fun onFailed() {}
}
