/*
 * Serves player profile requests from two sources: a local profile store for the current profile,
 * and a client that fetches profiles and changes the preferred language. Every result goes through
 * reportResult before it reaches the caller. The asynchronous calls run as coroutines in this
 * object's own scope, on Dispatchers.IO by default. They deliver their results to callbacks on the
 * main dispatcher. Language values returned by the client are saved to the store, and event
 * handlers are passed straight to the client.
 */
package com.netflix.games.player.profiles

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.metrics.CompositeMetrics
import com.netflix.games.metrics.MetricsApi
import com.netflix.games.sequence
import com.netflix.games.valuesOrEmpty
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implementation of [ProfilesApi] backed by a [ProfileStore] and a [ProfilesClient].
 */
class CompositeMetricsCollector(
	private val profileStore: ProfileStore,
	private val client: ProfilesClient,
	override val metrics: CompositeMetrics,
	override val tag: String = "ProfilesClientImpl",
	override val coroutineContext: CoroutineContext = Dispatchers.IO
) : MetricsApi, ProfilesApi, CoroutineScope {

	companion object {}

	/**
	 * Gets a [CurrentProfile] as a [NetflixResult]
	 *
	 * @return [CurrentProfile]
	 */
	override fun getCurrentProfile(): NetflixResult<CurrentProfile> {
		log("getCurrentProfile()")
		// The current profile is read synchronously on the caller's thread, with no coroutine
		// involved.
		val result = profileStore.currentProfile()
		return reportResult(result)
	}

	/**
	 * For the caller-provided [List] of [String]s (nflxPlayerId's), return their corresponding ProfileResult values
	 *
	 * @param playerIds:	The requested playerIds as [String]s
	 * @param callback:		Supply with [ProfileResult] for return for each of the provided playerIds
	 */
	override fun getProfiles(playerIds: List<String>, callback: Callback<Map<String, ProfileResult>>) {
		log("getProfiles(playerIds=$playerIds, callback=$callback)")

		// Preprocess player Id strings
		val stringPlayerIds = playerIds.map { PlayerId.of(it) }.sequence().valuesOrEmpty().toSet()

		// The launch runs in this class's coroutineContext, so the fetch runs on Dispatchers.IO
		// unless another context was injected.
		launch {
			// Ask the client to fetch profiles and return the resultant map of ProfileResults
			val fetchResult = client.fetchProfiles(stringPlayerIds)

			// Report the result
			val reportedResult = reportResult(fetchResult)

			// Return the result
			withContext(Dispatchers.Main) { callback.onResult(reportedResult) }
		}
	}

	/**
	 * Sets the preferred language.
	 *
	 * @param languageIsoCode, the preferred language
	 * @param callback, which is invoked on the main thread.
	 */
	override fun setPreferredLanguage(languageIsoCode: String, callback: Callback<String>) {
		log("setPreferredLanguage(preferredLanguage=$languageIsoCode")

		launch {
			// Execution off main thread
			val setResult = client.setPreferredLanguage(languageIsoCode)
			val reportedResult = reportResult(setResult)
			// The language is saved only when the reported result carries non-null data; otherwise
			// the stored language stays unchanged.
			reportedResult.data?.let { profileStore.saveLanguage(it) }
			// The store is written before this switch, so the saved language is already in place
			// when the callback runs.
			withContext(Dispatchers.Main) {
				callback.onResult(reportedResult)
			}
		}
	}

	override fun resetPreferredLanguage(callback: Callback<String>) {
		log("resetPreferredLanguage")

		launch {
			val resetResult = client.resetPreferredLanguage()
			val reportedResult = reportResult(resetResult)
			// Same flow as setting a language: the language returned by the reset replaces the
			// stored one.
			reportedResult.data?.let { profileStore.saveLanguage(it) }
			withContext(Dispatchers.Main) {
				callback.onResult(reportedResult)
			}
		}
	}

	override fun registerEventHandler(handler: ProfileEventHandler) {
		// Handlers are held by the client, so this class keeps no handler list of its own.
		client.addEventHandler(handler)
	}

	override fun unregisterEventHandler(handler: ProfileEventHandler) {
		client.removeEventHandler(handler)
	}
}
