/*
 * The id that pairs the start and end analytics events of one achievement request.
 */
package com.netflix.games.progression.achievements

import java.util.UUID

object AchievementSessionId {
    fun generate(): String = UUID.randomUUID().toString()
}
