/*
 * The values of achievement_table.state. An unlock is first kept as UNLOCKED_AWAIT_SERVER_NOTIFY
 * (pending) until the server accepts it, then UNLOCKED_NOTIFY_USER until the user has been shown
 * it, then UNLOCKED_NOTIFIED.
 */
package com.netflix.games.progression.achievements.db

object AchievementStates {
    const val LOCKED = 0
    const val UNLOCKED_AWAIT_SERVER_NOTIFY = 1
    const val UNLOCKED_NOTIFY_USER = 2
    const val UNLOCKED_NOTIFIED = 3

    fun lockedStates(): List<Int> = listOf(LOCKED)

    fun unlockedStates(): List<Int> = listOf(UNLOCKED_AWAIT_SERVER_NOTIFY, UNLOCKED_NOTIFY_USER, UNLOCKED_NOTIFIED)
}
