/*
 * Where something a social screen waits on is: not asked for, loading, under way (an action being
 * sent), loaded with its data, or failed with its error.
 */
package com.netflix.games.social.ui

import com.netflix.games.social.db.SocialAction

sealed class LoadState<out T> {
    object None : LoadState<Nothing>()
    object Loading : LoadState<Nothing>()
    object InProgress : LoadState<Nothing>()
    data class Success<T>(val data: T) : LoadState<T>()
    data class Failure(val error: Throwable?) : LoadState<Nothing>()
}

/**
 * True when none of the actions checked for a player is still loading or under way; no map means
 * nothing to wait for.
 */
fun areActionsLoaded(actions: Map<SocialAction, LoadState<Unit>>?): Boolean =
    actions == null || actions.values.none { it == LoadState.Loading || it == LoadState.InProgress }

/** True when none of the actions checked for a player failed; no map means nothing failed. */
fun areActionsAvailable(actions: Map<SocialAction, LoadState<Unit>>?): Boolean =
    actions == null || actions.values.none { it is LoadState.Failure }
