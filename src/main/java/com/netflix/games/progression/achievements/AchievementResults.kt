/*
 * What the achievement service answers: an unlock result with the achievement it concerns, and a
 * fetch result with the profile's achievements; each carries its status and an optional message.
 */
package com.netflix.games.progression.achievements

sealed class UnlockResult(val status: AchievementStatusCode, val achievement: Achievement, val message: String?) {
    class Success(achievement: Achievement, message: String?) : UnlockResult(AchievementStatusCode.OK, achievement, message)

    class Failure(status: AchievementStatusCode, achievement: Achievement, message: String?) : UnlockResult(status, achievement, message)
}

sealed class FetchResult(val status: AchievementStatusCode, val achievements: List<Achievement>?, val message: String?) {
    class Success(achievements: List<Achievement>, message: String?) : FetchResult(AchievementStatusCode.OK, achievements, message)

    class Failure(status: AchievementStatusCode, message: String?) : FetchResult(status, null, message)
}
