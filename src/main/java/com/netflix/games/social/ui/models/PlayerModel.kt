/*
 * A player a social fetch returned: the player id (guid) and the handle.
 */
package com.netflix.games.social.ui.models

data class PlayerModel(private val guid: String, private val handle: String?) {
    fun guid(): String = guid
    fun handle(): String? = handle
}
