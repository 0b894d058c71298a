/*
 * The outcome of a social operation the server accepted: the id of what it acted on.
 */
package com.netflix.games.social.network

data class SocialOperationResult(val id: String)
