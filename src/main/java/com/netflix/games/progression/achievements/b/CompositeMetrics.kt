/*
 * Sends one remote unlock request for a batch of achievement entries and turns the reply into at
 * most one result per entry. set() checks the profile, builds the request payload from every entry
 * and calls the client. It then walks each returned item by its status name. Success items are
 * matched back to their entry and checked, unknown and archived items become error results, and
 * any other status is dropped. The companion helpers give every entry the same error result and
 * look an entry up by id.
 */
package com.netflix.games.progression.achievements.b

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementStates
import com.netflix.games.progression.achievements.isValid
import com.netflix.games.progression.achievements.putMetric
import com.netflix.nfgsdk.internal.graphql.data.onReceive
import com.netflix.nfgsdk.internal.graphql.impl.ResponseUtils
import com.netflix.nfgsdk.internal.graphql.data.type.LoggerState
import com.netflix.nfgsdk.internal.graphql.data.type.getCurrentTimeInMs
import com.netflix.nfgsdk.internal.graphql.data.type.getExclusiveSession
import com.netflix.nfgsdk.internal.graphql.data.type.getLoggingSource

/**
 * Unlocks a batch of achievement entries remotely and maps the response to a result per entry.
 */
internal class CompositeMetrics(
    private val profileGuid: String?,
    private val achievementEntries: List<AchievementEntry>,
    private val apolloClient: com.netflix.nfgsdk.internal.graphql.b.getMetric,
    private val achievementsLogger: com.netflix.games.progression.achievements.d.diff,
    private val nftToken: String?,
) {

    /**
     * An empty batch always yields an empty list, because every path maps over either the entries
     * or the reply. Only ApolloException is caught, so anything else thrown by the client reaches
     * the caller.
     */
    suspend fun set(): List<diff.set> {
        // With a null profile no request is sent, and the elvis branch at the end gives every
        // entry ERROR_USER_PROFILE_NOT_SELECTED; for example, 3 entries yield 3 such results.
        return profileGuid?.let {
            // One payload item is built per entry, in entry order, from the entry's
            // name and a new idempotent key from isValid.set.set().
            val unlockedAchievementsList =
                achievementEntries.map {
                    getCurrentTimeInMs(
                        it.name,
                        isValid.set.set(),
                    )
                }
            val unlockAchievements =
                onReceive(
                    achievements = unlockedAchievementsList,
                    profileGuid = it,
                )
            try {
                // Sent once, with the token as the request's session.
                val remoteResponse =
                    apolloClient.executeMutation(
                        mutation = unlockAchievements,
                        tag = null,
                        requestContext = null,
                        retry = false,
                        session = nftToken,
                    )
                val newAchievements = remoteResponse.data?.unlockResults
                // The request id comes from the raw response, so it is available even when the
                // data is null.
                val requestId = ResponseUtils.requestId(remoteResponse)

                // A null or empty reply fails the whole batch as ERROR_INTERNAL, and each of those
                // results carries the request id.
                return if (newAchievements.isNullOrEmpty()) {
                    errorResults(
                        metric = putMetric.ERROR_INTERNAL,
                        achievementEntries = achievementEntries,
                        requestId = requestId,
                    )
                } else {
                    // mapNotNull drops items that match no entry, fail the value check or have an
                    // unrecognised status, so the result can be shorter than the batch. With 3
                    // entries and a reply of 2 successes and 1 unrecognised status, 2 results come
                    // back, and entries the reply never mentions get none.
                    newAchievements.mapNotNull {
                        when (it.__typename) {
                            getLoggingSource.type().name -> {
                                // The id is read through the nested object, which may be null; a
                                // null id matches no entry, since every entry has a name.
                                val achievementId = it.unlockSuccess?.achievementName
                                val onReceiveAchievement = it.unlockSuccess
                                findEntry(achievementId, achievementEntries)?.let { entry ->
                                    onReceiveAchievement ?: return@let null
                                    // The entry's value must equal the value in the reply before
                                    // the entry is marked unlocked; otherwise the pair is logged
                                    // and no result is returned for it.
                                    return@let if (entry.name ==
                                        onReceiveAchievement.achievementName
                                    ) {
                                        // The unlock time comes from isValid.set.getMetric,
                                        // given the reply's unlockedAt as text, the unlock
                                        // action, the entry's name and the logger. The entry
                                        // is also flagged UNLOCKED_NOTIFY_USER.
                                        val updatedAchievement =
                                            entry.copy(
                                                unlockTimestamp =
                                                    isValid.set.getMetric(
                                                        onReceiveAchievement.unlockedAt
                                                            .toString(),
                                                        AchievementActionType.achievementUnlock,
                                                        entry.name,
                                                        achievementsLogger,
                                                    ),
                                                state =
                                                    AchievementStates.UNLOCKED_NOTIFY_USER,
                                            )
                                        diff.set.putMetric(
                                            updatedAchievement,
                                            requestId,
                                        )
                                    } else {
                                        val error =
                                            IllegalStateException(
                                                "mismatch " + entry.name + " of " + onReceiveAchievement.achievementName + " ",
                                            )
                                        // This is logged with a duration of 0 and the reply's
                                        // value in the id slot.
                                        achievementsLogger.getMetric(
                                            putMetric.ERROR_INTERNAL,
                                            AchievementActionType.achievementUnlock,
                                            0,
                                            onReceiveAchievement.achievementName,
                                            error,
                                            nftToken,
                                        )
                                        return@let null
                                    }
                                }
                            }
                            // return@mapNotNull hands the error result straight back as this
                            // item's value; when no entry matches, the let gives null and the item
                            // is dropped.
                            LoggerState.type().name -> {
                                val achievementId = it.unknownAchievementError?.achievementName
                                val errorMessage = it.unknownAchievementError?.errorDetail
                                val metric = putMetric.ERROR_UNKNOWN_ACHIEVEMENT
                                findEntry(achievementId, achievementEntries)?.let { entry ->
                                    return@mapNotNull diff.set.getMetric(
                                        metric = metric,
                                        entry = entry,
                                        errorMessage = errorMessage,
                                        requestId = requestId,
                                    )
                                }
                            }
                            // Archived items are handled like unknown ones, but with
                            // ERROR_ARCHIVED_ACHIEVEMENT.
                            getExclusiveSession.type().name -> {
                                val achievementId = it.archivedAchievementError?.achievementName
                                val errorMessage = it.archivedAchievementError?.errorDetail
                                val metric = putMetric.ERROR_ARCHIVED_ACHIEVEMENT
                                findEntry(achievementId, achievementEntries)?.let { entry ->
                                    diff.set.getMetric(
                                        metric = metric,
                                        entry = entry,
                                        errorMessage = errorMessage,
                                        requestId = requestId,
                                    )
                                }
                            }
                            else ->
                                null
                        }
                    }
                }
            } catch (e: ApolloException) {
                // A network failure is kept apart from every other Apollo failure, which counts as
                // internal; a network exception therefore gives ERROR_NETWORK for every entry.
                val metric =
                    if (e is ApolloNetworkException) {
                        putMetric.ERROR_NETWORK
                    } else {
                        putMetric.ERROR_INTERNAL
                    }
                // The whole batch is logged as text in the id slot, because the failure covers
                // every entry.
                achievementsLogger.getMetric(
                    metric,
                    AchievementActionType.achievementUnlock,
                    0,
                    achievementEntries.toString(),
                    e,
                    nftToken,
                )
                // No response exists here, so the results carry the exception message but no
                // request id.
                errorResults(
                    metric = metric,
                    achievementEntries = achievementEntries,
                    errorMessage = e.message,
                )
            }
        } ?: errorResults(
            metric = putMetric.ERROR_USER_PROFILE_NOT_SELECTED,
            achievementEntries = achievementEntries,
        )
    }

    private companion object {
        private fun errorResults(
            metric: putMetric,
            achievementEntries: List<AchievementEntry>,
            errorMessage: String? = null,
            requestId: String? = null,
        ) = achievementEntries.map {
            diff.set.getMetric(
                metric = metric,
                entry = it,
                errorMessage = errorMessage,
                requestId = requestId,
            )
        }

        /**
         * The first match wins, so when ids are duplicated the later entries are never returned by
         * this lookup.
         */
        private fun findEntry(
            achievementId: String?,
            achievementEntries: List<AchievementEntry>,
        ) = achievementEntries.firstOrNull {
            it.name == achievementId
        }
    }
}
