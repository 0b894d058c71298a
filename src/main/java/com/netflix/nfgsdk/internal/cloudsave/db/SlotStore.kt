/*
 * Reads and writes of slot_table under the names GetIdsOperation calls on the database, each
 * through the suspending SlotDao.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

internal suspend fun CloudSaveDatabase.getSlotIds(profileGuid: String): List<String> =
    slotDao().getSlotIds(profileGuid)

internal suspend fun CloudSaveDatabase.getIdsInState(profileGuid: String, state: Int): List<String> =
    slotDao().getSlotIdsByState(profileGuid, state)

internal suspend fun CloudSaveDatabase.getSlot(profileGuid: String, slotId: String, state: Int): Slot? =
    slotDao().findSlot(profileGuid, slotId, state)

internal suspend fun CloudSaveDatabase.deleteSlot(profileGuid: String, slotId: String, state: Int) =
    slotDao().deleteSlot(profileGuid, slotId, state)

/** Ids of the slots held locally, waiting for or in the middle of an upload. */
internal suspend fun CloudSaveDatabase.getLocalIds(profileGuid: String): List<String> =
    (getIdsInState(profileGuid, SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal) +
        getIdsInState(profileGuid, SlotState.LOCAL_IN_FLIGHT.ordinal)).distinct()

internal suspend fun CloudSaveDatabase.putSlot(slot: Slot) = slotDao().insert(slot)

/** The profile's slot rows, in every state. */
internal suspend fun CloudSaveDatabase.getProfileSlots(profileGuid: String): List<Slot> = slotDao().getSlots(profileGuid)

/** A local row without content stands for a delete waiting for upload. */
internal val Slot.isDeleted: Boolean
    get() = content == null
