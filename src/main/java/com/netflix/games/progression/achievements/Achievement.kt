/*
 * An achievement as the game sees it: its id (name), its title when the store has one, and whether
 * the player has unlocked it (an unlock not yet confirmed by the server counts as unlocked).
 */
package com.netflix.games.progression.achievements

data class Achievement(val name: String, val title: String?, val isUnlocked: Boolean)
