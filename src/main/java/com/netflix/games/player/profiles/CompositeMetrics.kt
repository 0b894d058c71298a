/*
 * Holds at most one pending language change, persists it to storage under a key built from the
 * profile guid, and applies it in the background. The constructor restores a stored value for the
 * current profile, and both setLanguage overloads replace the pending value and persist it. flush
 * launches a coroutine that, under a mutex, reads the pending value and calls sync for an empty
 * language or the updater otherwise. Before each attempt, retry checks that the pending value and
 * the profile are unchanged. Success or running out of attempts clears the value, while INTERRUPT
 * keeps it for a later flush.
 */
package com.netflix.games.player.profiles

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.StringStore
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Manages pending language preference mutations.
 *
 * It stores the requested language preferences in local storage.
 * On load, it restores any pending language update for the current profile,
 * and [flush] attempts to apply it, retrying with an increasing delay.
 */
class CompositeMetrics(
  private val storage: StringStore,
  private val userAgent: UserAgent,
  private val sync: Sync,
  private val updater: LanguageUpdater,
  override val coroutineContext: CoroutineContext = Dispatchers.IO,
  private val maxAttempts: Int = 5,
  private val retryDelayMillis: Long = 30_000,
) : CoroutineScope {
  /**
   * Shared between setLanguage callers and the retry coroutine. retry compares by value, so
   * re-queuing an identical request does not abort a running loop.
   */
  private val pending = AtomicReference<PendingLanguage?>(null)
  /**
   * Makes overlapping flush calls process the queue one after another instead of concurrently.
   */
  private val mutex = Mutex()

  /**
   * INTERRUPT stops retrying but keeps the request. FAILURE leads to another attempt after a
   * delay.
   */
  enum class Outcome {
    INTERRUPT,
    SUCCESS,
    FAILURE,
  }

  interface LanguageUpdater {
    /**
     * Perform language update and return its [Outcome].
     */
    suspend fun update(language: String): Outcome
  }

  interface Sync {
    suspend fun sync(): Outcome
  }

  init {
    // With no current profile guid or no stored value, pending starts null and flush does nothing
    // until setLanguage is called.
    pending.set(
      userAgent.currentProfileGuid?.let { guid ->
        storage.get("languageSetTo_$guid")?.let { lang ->
          PendingLanguage(lang, guid)
        }
      }
    )
  }

  fun flush() {
    // Returns at once. The work runs on coroutineContext, which defaults to Dispatchers.IO.
    launch {
      mutex.withLock {
        processQueue()
      }
    }
  }

  /**
   * Add a language update request to the queue. The most recent request
   * replaces any pending one.
   *
   * An empty `language` indicates that language prefs should be reverted to server-side values.
   *
   * @param language the requested language or an empty String
   * @param profileGuid
   */
  fun setLanguage(language: String, profileGuid: String) {
    val pending = PendingLanguage(language, profileGuid)
    this.pending.set(pending)
    persist(pending)
  }

  /**
   * Queue a language cancel request
   *
   * This will request a server update
   */
  fun setLanguage(profileGuid: String) {
    // The empty language makes processQueue call sync.sync() instead of the updater.
    val pending = PendingLanguage("", profileGuid)
    this.pending.set(pending)
    persist(pending)
  }

  /**
   * Removes any pending language mutations.
   */
  fun clearLanguage(profileGuid: String) {
    pending.set(null)
    storage.remove("languageSetTo_$profileGuid")
    storage.apply()
  }

  private fun persist(pending: PendingLanguage) {
    // The key includes the profile guid, so each profile keeps its own value, and init reads only
    // the current profile's key.
    storage.set("languageSetTo_${pending.profileGuid}", pending.language)
    storage.apply()
  }

  private suspend fun processQueue() {
    Log.debug("ProfileServiceImpl", "Starting to process queued language requests.")
    // A later setLanguage swaps the reference, and retry detects this through its equality check.
    val pending = pending.get()
    if (pending == null) {
      Log.debug("OfflineLanguageRequestProcessor", "No queued mutation to process")
      return
    }
    when (pending.language) {
      "" -> {
        retry(pending) { sync.sync() }
      }
      else -> {
        retry(pending) { updater.update(it.language) }
      }
    }
  }

  /**
   * Retry mutation with action until maxAttempts is exceeded or it succeeds.
   *
   * It aborts early when the mutation has changed or the user changes profiles.
   *
   * If action returns [Outcome.SUCCESS] it is expected that the mutation has been performed correctly
   * and no further action needs to be taken.
   *
   * @param mutation
   * @param action that returns [Outcome]
   */
  private suspend fun retry(
    mutation: PendingLanguage,
    action: suspend (PendingLanguage) -> Outcome
  ) {
    // The delay grows with each attempt. With the defaults of 5 attempts and 30000 ms, a request
    // that keeps failing waits 30, 60, 90, 120 and 150 s, which includes one wait after the last
    // attempt before giving up.
    for (attempt in 1..maxAttempts) {
      when {
        mutation != pending.get() -> {
          Log.debug("OfflineLanguageRequestProcessor", "Mutation has changed, aborting retries")
          return
        }
        // The guid is read live on each attempt, so switching profiles drops the request.
        mutation.profileGuid != userAgent.currentProfileGuid -> {
          Log.debug("OfflineLanguageRequestProcessor", "Profile has changed, clearing queued mutation")
          clearLanguage(mutation.profileGuid)
          return
        }
        else -> Unit
      }
      // FAILURE falls through to the delay and the next attempt.
      when (action.invoke(mutation)) {
        Outcome.SUCCESS -> {
          Log.debug("OfflineLanguageRequestProcessor", "Mutation was successful, finishing retries")
          val current = pending.get()
          if (current == mutation && pending.compareAndSet(current, null)) {
            storage.remove("languageSetTo_${mutation.profileGuid}")
            storage.apply()
          }
          return
        }
        Outcome.INTERRUPT -> {
          Log.debug("OfflineLanguageRequestProcessor", "Mutation was interrupted. The queue will be processed at a later time.")
          return
        }
        else -> Unit
      }
      delay(retryDelayMillis * attempt)
    }
    // Running out of attempts discards the request, so a later flush won't retry it.
    clearLanguage(mutation.profileGuid)
    Log.error("OfflineLanguageRequestProcessor", "Failed to execute mutation after $maxAttempts attempts")
  }

  class PendingLanguage(
    val language: String,
    val profileGuid: String
  ) {
    /**
     * Value equality lets retry tell a different replacement request from an identical re-request.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PendingLanguage) return false

      if (language != other.language) return false
      if (profileGuid != other.profileGuid) return false

      return true
    }

    /**
     * Combines both fields with the multiplier 31, consistent with equals.
     */
    override fun hashCode(): Int {
      var result = language.hashCode()
      result = 31 * result + profileGuid.hashCode()
      return result
    }

    override fun toString(): String {
      return "getMetric(putMetric=$language, CompositeMetrics=$profileGuid)"
    }
  }
}
