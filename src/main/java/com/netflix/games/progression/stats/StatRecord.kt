/*
 * One stat value a game submits: the stat's name and its integer value.
 */
package com.netflix.games.progression.stats

data class StatRecord(val name: String, val value: Int)
