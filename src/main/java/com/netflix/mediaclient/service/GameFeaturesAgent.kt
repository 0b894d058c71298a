/*
 * The platform agent that holds the game features, found in the registry under the name
 * "GameFeaturesAgent"; the user agent takes the auto-handle agent from it.
 */
package com.netflix.mediaclient.service

interface GameFeaturesAgent : Agent {
    fun getAutoHandleAgent(): Any?
}
