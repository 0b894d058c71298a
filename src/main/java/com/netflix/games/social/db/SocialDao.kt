/*
 * Keeps a per-profile local store of social player entries (friends, invites, blocks) in step with
 * server lists and real-time events, and turns each stored change into callbacks on a
 * SocialEventHandler. The bodiless query and insert methods are supplied by an implementation, and
 * the default methods build on them. Every write made here passes through
 * insertAndTriggerOnUpdate, which stores the new entry first and then compares it with the
 * previous one to pick which handler callbacks fire. Notification reads turn entries with a
 * pending notification state into SocialNotificationData, and onNotified moves those states
 * forward once they have been delivered.
 */
package com.netflix.games.social.db

import com.netflix.games.player.profiles.Profile
import com.netflix.games.social.PresenceInfo
import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.SocialEventHandler
import com.netflix.games.social.notifications.SocialNotificationData
import com.netflix.games.social.notifications.SocialNotificationType
import com.netflix.games.social.network.FriendEntry
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal interface SocialDao {
  suspend fun getAll(): List<SocialPlayerEntry>

  suspend fun getAllEntries(profileUcid: String): List<SocialPlayerEntry>

  /**
   * The default methods never call this directly; they write through insertAndTriggerOnUpdate, so
   * that a store change and its callbacks stay paired.
   */
  fun insertEntry(socialPlayerEntry: SocialPlayerEntry): Unit

  suspend fun getEntry(profileUcid: String, entryUcid: String): SocialPlayerEntry?

  fun getEntryByHandleFlow(profileUcid: String, entryHandle: String): Flow<SocialPlayerEntry?>

  fun getEntryFlow(profileUcid: String, entryUcid: String): Flow<SocialPlayerEntry?>

  suspend fun getEntriesByRelationship(
    profileUcid: String,
    socialRelationship: List<SocialRelationship>
  ): List<SocialPlayerEntry>

  fun getEntriesByRelationshipFlow(
    profileUcid: String,
    relationshipStates: SocialRelationship = SocialRelationship.CONNECTED
  ): Flow<List<SocialPlayerEntry>>

  /**
   * The default arguments select incoming and mutual invites whose state is
   * NOTIFY_ON_INCOMING_INVITE, together with connected entries whose state is
   * NOTIFY_ON_OUTGOING_INVITE_ACCEPTED.
   */
  suspend fun getNotificationsInternal(
    profileUcid: String,
    inviteRelationship: List<SocialRelationship> = listOf(SocialRelationship.INCOMING_INVITE, SocialRelationship.MUTUAL_INVITE),
    inviteNotificationState: SocialNotificationState = SocialNotificationState.NOTIFY_ON_INCOMING_INVITE,
    acceptedRelationship: SocialRelationship = SocialRelationship.CONNECTED,
    acceptedNotificationState: SocialNotificationState = SocialNotificationState.NOTIFY_ON_OUTGOING_INVITE_ACCEPTED
  ): List<SocialPlayerEntry>

  fun getNotificationsInternalFlow(
    profileUcid: String,
    inviteRelationship: List<SocialRelationship> = listOf(SocialRelationship.INCOMING_INVITE, SocialRelationship.MUTUAL_INVITE),
    inviteNotificationState: SocialNotificationState = SocialNotificationState.NOTIFY_ON_INCOMING_INVITE,
    acceptedRelationship: SocialRelationship = SocialRelationship.CONNECTED,
    acceptedNotificationState: SocialNotificationState = SocialNotificationState.NOTIFY_ON_OUTGOING_INVITE_ACCEPTED
  ): Flow<List<SocialPlayerEntry>>

  suspend fun getUnacknowledgedNotifications(
    profileUcid: String,
    notifiedIncomingInvites: SocialNotificationState = SocialNotificationState.NOTIFIED_ON_INCOMING_INVITE,
    notifiedOutgoingInvites: SocialNotificationState = SocialNotificationState.NOTIFIED_ON_OUTGOING_INVITE_ACCEPTED
  ): List<SocialPlayerEntry>

  suspend fun hasEntries(): Boolean

  /**
   * An entry whose state has no matching notification type is dropped by toNotificationData, so
   * the result can be shorter than the entry list.
   */
  suspend fun getNotifications(profileUcid: String): List<SocialNotificationData> {
    return getNotificationsInternal(profileUcid = profileUcid).toNotificationData()
  }

  fun getNotificationsFlow(profileUcid: String): Flow<List<SocialNotificationData>> {
    return getNotificationsInternalFlow(profileUcid = profileUcid).map {
      it.toNotificationData()
    }
  }

  /**
   * Each notified entry is read again and written back with its notificationState moved on by
   * onNotified(type). A notification whose entry no longer exists is skipped. Only
   * notificationState changes, so the relationship and presence comparisons in
   * triggerEventOnUpdate find nothing and no callback fires.
   */
  suspend fun onNotified(
    profileUcid: String,
    socialNotifications: List<SocialNotificationData>,
    socialEventHandler: SocialEventHandler,
    currentGameIdProvider: suspend () -> Int? = { null }
  ) {
    socialNotifications.forEach {
      val entryUcid = it.socialPlayer.ucid
      val entry = getEntry(profileUcid = profileUcid, entryUcid = entryUcid)

      if (entry != null) {
        insertAndTriggerOnUpdate(
          entry = entry.copy(
            notificationState = entry.notificationState.onNotified(it.type)
          ),
          existingEntry = entry,
          socialEventHandler = socialEventHandler,
          isInitialInsert = false,
          currentGameIdProvider = currentGameIdProvider
        )
      }
    }
  }

  suspend fun getSocialPlayer(profileUcid: String, entryUcid: String): SocialPlayer? {
    return getEntry(profileUcid = profileUcid, entryUcid = entryUcid)?.toSocialPlayer()
  }

  fun getSocialPlayerFlow(profileUcid: String, entryUcid: String): Flow<SocialPlayer?> {
    return getEntryFlow(profileUcid = profileUcid, entryUcid = entryUcid).map {
      it?.toSocialPlayer()
    }
  }

  fun getSocialPlayersFlow(profileUcid: String, relationshipStates: SocialRelationship): Flow<List<SocialPlayer>> {
    return getEntriesByRelationshipFlow(profileUcid, relationshipStates).map {
      it.map {
        it.toSocialPlayer()
      }
    }
  }

  fun getSocialPlayerByHandleFlow(profileUcid: String, entryHandle: String): Flow<SocialPlayer?> {
    return getEntryByHandleFlow(profileUcid, entryHandle).map {
      it?.toSocialPlayer()
    }
  }

  /**
   * The entry is written before any callback runs, so handlers that read the store already see the
   * new state. When isInitialInsert is true, the method returns right after the write, so filling
   * an empty store produces no callbacks.
   */
  suspend fun insertAndTriggerOnUpdate(
    entry: SocialPlayerEntry,
    existingEntry: SocialPlayerEntry? = null,
    socialEventHandler: SocialEventHandler,
    isInitialInsert: Boolean,
    currentGameIdProvider: suspend () -> Int? = { null }
  ) {
    insertEntry(entry)

    // Do NOT trigger callbacks on initial insert.
    if (isInitialInsert) {
      return
    }

    triggerEventOnUpdate(
      previous = existingEntry,
      current = entry,
      socialEventHandler = socialEventHandler,
      currentGameIdProvider = currentGameIdProvider
    )
  }

  /**
   * The stored entry is looked up by the server entry's own profileUcid and entryUcid. It feeds
   * both the fusion of stored and server data and the previous state used for callbacks.
   */
  suspend fun insertServerEntry(
    serverEntry: FriendEntry,
    socialEventHandler: SocialEventHandler,
    currentGameIdProvider: suspend () -> Int? = { null }
  ) {
    val existingEntry = getEntry(
      profileUcid = serverEntry.profileUcid,
      entryUcid = serverEntry.entryUcid
    )
    insertAndTriggerOnUpdate(
      entry = prepareServerEntryForInsertion(serverEntry, existingEntry),
      existingEntry = existingEntry,
      socialEventHandler = socialEventHandler,
      isInitialInsert = false,
      currentGameIdProvider = currentGameIdProvider
    )
  }

  /**
   * Insert a list received from the server.
   */
  suspend fun insertServerList(
    profileUcid: String,
    serverList: List<FriendEntry>,
    socialEventHandler: SocialEventHandler,
    serverListType: SocialRelationship,
    currentGameIdProvider: suspend () -> Int? = { null }
  ) {
    // This is computed once, before any write, from hasEntries(), which takes no profile. Only the
    // first list written into a completely empty store therefore counts as initial. Example: on an
    // empty store a non-empty CONNECTED list fires nothing, and an INCOMING_INVITE list that
    // follows does fire callbacks.
    val isInitialInsert = !hasEntries()
    // The server list type picks the local group it replaces. A CONNECTED list is matched against
    // CONNECTED and OUTGOING_INVITE entries, and an INCOMING_INVITE list against INCOMING_INVITE
    // and MUTUAL_INVITE entries.
    val localEntries = getEntriesByRelationship(
      profileUcid = profileUcid,
      socialRelationship = serverListType.fromServerListType()
    )

    // An empty server list means every local entry in the group is scrubbed to its default. The
    // exception is an OUTGOING_INVITE entry when the list is CONNECTED: its absence from the
    // friends list is not taken as a removal.
    if (serverList.isEmpty()) {
      localEntries.forEach {
        if (serverListType == SocialRelationship.CONNECTED &&
          it.relationship == SocialRelationship.OUTGOING_INVITE
        ) {
          return@forEach
        }

        insertAndTriggerOnUpdate(
          entry = it.scrubToDefault(),
          existingEntry = it,
          socialEventHandler = socialEventHandler,
          isInitialInsert = isInitialInsert,
          currentGameIdProvider = currentGameIdProvider
        )
      }
      return
    }

    val entriesByUcid = localEntries.associateBy { it.ucid }
    val serverListUcids = serverList.map { it.entryUcid }.toSet()

    serverList.forEach { friendEntry ->
      val existingEntry = entriesByUcid[friendEntry.entryUcid]
      // For a CONNECTED list, a friend missing from the local group may still be stored under
      // another relationship, so it is fetched directly to supply the stored data for fusion. The
      // callback comparison still uses existingEntry. Example: a stored INCOMING_INVITE entry that
      // appears in the server friends list is fused from the stored row, but previous is null, so
      // onFriendAdded fires if the fused entry is CONNECTED.
      val fallbackEntry = if (existingEntry == null && serverListType == SocialRelationship.CONNECTED) {
        getEntry(profileUcid, friendEntry.entryUcid)
      } else {
        existingEntry
      }
      insertAndTriggerOnUpdate(
        entry = prepareServerEntryForInsertion(friendEntry, fallbackEntry),
        existingEntry = existingEntry,
        socialEventHandler = socialEventHandler,
        isInitialInsert = isInitialInsert,
        currentGameIdProvider = currentGameIdProvider
      )
    }

    // Local entries that the server no longer lists are scrubbed to default, under the same
    // OUTGOING_INVITE exception as the empty-list branch.
    localEntries.filter { it.ucid !in serverListUcids }.forEach {
      if (serverListType == SocialRelationship.CONNECTED &&
        it.relationship == SocialRelationship.OUTGOING_INVITE
      ) {
        return@forEach
      }

      insertAndTriggerOnUpdate(
        entry = it.scrubToDefault(),
        existingEntry = it,
        socialEventHandler = socialEventHandler,
        isInitialInsert = isInitialInsert
      )
    }
  }

  /**
   * Returns null and writes nothing when no entry is stored. The event's gameId becomes the stored
   * presenceAppId. Example: stored app 5 and event game 7 stores app 7. A null updatedAt keeps the
   * previous timestamp.
   */
  suspend fun updateOnNrtsPresenceEvent(
    profileUcid: String,
    ucid: String,
    presenceStatus: PresenceStatus,
    updatedAt: Long?,
    gameId: Int?,
    socialEventHandler: SocialEventHandler,
    currentGameIdProvider: suspend () -> Int? = { null }
  ): SocialPlayerEntry? {
    val existingEntry = getEntry(profileUcid = profileUcid, entryUcid = ucid)
      ?: return null

    val updatedEntry = existingEntry.copy(
      presence = presenceStatus,
      presenceLatestTimestamp = updatedAt ?: existingEntry.presenceLatestTimestamp,
      presenceAppId = gameId
    )
    insertAndTriggerOnUpdate(
      entry = updatedEntry,
      existingEntry = existingEntry,
      socialEventHandler = socialEventHandler,
      isInitialInsert = false,
      currentGameIdProvider = currentGameIdProvider
    )
    return updatedEntry
  }

  suspend fun updateOnNrtsRelationshipEvent(
    profileUcid: String,
    ucid: String,
    newRelationship: SocialRelationship,
    socialEventHandler: SocialEventHandler,
    currentGameIdProvider: suspend () -> Int? = { null }
  ): SocialPlayerEntry? {
    val existingEntry = getEntry(profileUcid = profileUcid, entryUcid = ucid)
      ?: return null

    // The new relationship is merged with the stored one first, and the notification state is then
    // derived from that merged result rather than from the raw event value.
    val updatedRelationship = onRelationshipEvent(
      existingRelationship = existingEntry.relationship,
      newRelationship = newRelationship
    )
    val updatedEntry = existingEntry.copy(
      relationship = updatedRelationship,
      notificationState = onNrtsEvent(
        notificationState = existingEntry.notificationState,
        newRelationship = updatedRelationship
      )
    )
    insertAndTriggerOnUpdate(
      entry = updatedEntry,
      existingEntry = existingEntry,
      socialEventHandler = socialEventHandler,
      isInitialInsert = false,
      currentGameIdProvider = currentGameIdProvider
    )
    return updatedEntry
  }

  suspend fun printAll(currentProfile: UserProfile?) {
    // Covers entries of every profile, sorted by owning profile, with the current profile's ucid
    // and handle printed as a label.
    val res = getAll().sortedBy { it.profileUcid }
    Log.d("nf_socialDao", "----------------ALL (CurrentProfile: ${currentProfile?.ucid} : ${currentProfile?.fullHandle})-------------------------------")
    res.forEach {
      Log.d("nf_socialDao", "${it.profileUcid}: ${currentProfile?.fullHandle} --> ucid ${it.ucid}: ${it.relationship}, ${it.notificationState} -- ${it.handle}")
    }
  }

  /**
   * Maps a server list type to the local relationships that list is responsible for; any other
   * type covers only itself.
   */
  private fun SocialRelationship.fromServerListType(): List<SocialRelationship> {
    return when (this) {
      SocialRelationship.INCOMING_INVITE -> listOf(SocialRelationship.INCOMING_INVITE, SocialRelationship.MUTUAL_INVITE)
      SocialRelationship.CONNECTED -> listOf(SocialRelationship.CONNECTED, SocialRelationship.OUTGOING_INVITE)
      else -> listOf(this)
    }
  }

  private fun prepareServerEntryForInsertion(
    friendEntry: FriendEntry,
    existingEntry: SocialPlayerEntry?
  ): SocialPlayerEntry {
    // The notification state is worked out from the stored entry before fusion, so it reflects the
    // transition from the stored data to the server data.
    val updatedNotificationState = SocialNotificationState.onServerEntry(
      entry = existingEntry,
      friendEntry = friendEntry
    )
    return SocialPlayerEntry.fuseDbAndServerData(friendEntry, existingEntry, updatedNotificationState)
  }

  private fun List<SocialPlayerEntry>.toNotificationData(): List<SocialNotificationData> {
    // Only NOTIFY_ON_INCOMING_INVITE and NOTIFY_ON_OUTGOING_INVITE_ACCEPTED yield a type. Every
    // other state ends this lambda with null, which mapNotNull discards.
    return mapNotNull {
      SocialNotificationData(
        socialPlayer = it.toSocialPlayer(),
        type = when (it.notificationState) {
          SocialNotificationState.NOTIFY_ON_INCOMING_INVITE -> SocialNotificationType.INCOMING_INVITE
          SocialNotificationState.NOTIFY_ON_OUTGOING_INVITE_ACCEPTED -> SocialNotificationType.OUTGOING_INVITE_ACCEPTED
          else -> null
        } ?: return@mapNotNull null
      )
    }
  }

  private suspend fun triggerEventOnUpdate(
    previous: SocialPlayerEntry?,
    current: SocialPlayerEntry,
    socialEventHandler: SocialEventHandler,
    currentGameIdProvider: suspend () -> Int? = { null }
  ) {
    // This stays true unless a friend-added or friend-removed callback fired; when one did, the
    // presence check below is skipped.
    var finishedCallbackSearch = true
    if (previous?.relationship != SocialRelationship.CONNECTED &&
      current.relationship == SocialRelationship.CONNECTED
    ) {
      socialEventHandler.onFriendAdded(
        friend = Profile(
          ucid = current.ucid,
          fullHandle = current.handle
        )
      )
      finishedCallbackSearch = false
    }

    if (previous?.relationship == SocialRelationship.CONNECTED &&
      current.relationship != SocialRelationship.CONNECTED
    ) {
      socialEventHandler.onFriendRemoved(
        friend = Profile(
          ucid = previous.ucid,
          fullHandle = previous.handle
        )
      )
      finishedCallbackSearch = false
    }

    // Presence callbacks apply only to an entry that already existed and is still CONNECTED.
    // "Matching" means ONLINE and running the current game. Example: previous ONLINE on app 3,
    // current ONLINE on app 4, current game 3. The status is unchanged, but matching goes from
    // true to false, so the callback fires with matchingCurrentGame false.
    if (finishedCallbackSearch && previous != null && current.relationship == SocialRelationship.CONNECTED) {
      val updatedPresence = previous.presence != current.presence
      val gameId = currentGameIdProvider()
      val updatedMatching = gameId != null &&
        current.presence == PresenceStatus.ONLINE &&
        current.presenceAppId == gameId

      val previousMatching = gameId != null &&
        previous.presence == PresenceStatus.ONLINE &&
        previous.presenceAppId == gameId

      /* Verify that we only call this function if Presence or Matching state has just updated. */
      if (updatedPresence || (updatedMatching != previousMatching)) {
        socialEventHandler.onPresenceUpdated(
          PresenceInfo(
            ucid = current.ucid,
            status = current.presence,
            matchingCurrentGame = updatedMatching
          )
        )
      }
    }

    // The block checks run on their own, separate from the friend checks. A change from CONNECTED
    // to BLOCKED therefore fires both onFriendRemoved and onBlockAdded, in that order.
    if (current.relationship == SocialRelationship.BLOCKED &&
      previous?.relationship != SocialRelationship.BLOCKED
    ) {
      socialEventHandler.onBlockAdded(
        profile = Profile(
          ucid = current.ucid,
          fullHandle = current.handle
        )
      )
    }

    // Uses the previous entry's ucid and handle, matching the friend-removed callback.
    if (previous?.relationship == SocialRelationship.BLOCKED &&
      current.relationship != SocialRelationship.BLOCKED
    ) {
      socialEventHandler.onBlockRemoved(
        profile = Profile(
          ucid = previous.ucid,
          fullHandle = previous.handle
        )
      )
    }
  }
}
