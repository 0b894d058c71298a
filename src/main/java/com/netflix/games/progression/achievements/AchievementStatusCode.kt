/*
 * The outcome of an achievement request as the game receives it, with its numeric code.
 * putMetric is the name the remote unlock and the analytics use for it.
 */
package com.netflix.games.progression.achievements

enum class AchievementStatusCode(private val code: Int) {
    OK(0),
    ERROR_PLATFORM_NOT_INITIALIZED(-1),
    ERROR_USER_PROFILE_NOT_SELECTED(-2),
    ERROR_NETWORK(-3),
    ERROR_INTERNAL(-4),
    ERROR_UNKNOWN_ACHIEVEMENT(-5),
    ERROR_ARCHIVED_ACHIEVEMENT(-6);

    /** The numeric code. */
    fun diff(): Int = code
}

typealias putMetric = AchievementStatusCode
