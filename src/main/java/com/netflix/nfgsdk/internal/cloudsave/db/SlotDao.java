/*
 * Declares the suspending reads and writes over slot_table rows, keyed by profile GUID, slot id
 * and state. Each method takes a Kotlin Continuation and returns Object, which is either the
 * result or the coroutine suspension marker, so Java callers must handle both.
 */
package com.netflix.nfgsdk.internal.cloudsave.db;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SlotDao {
  Object insert(Slot slot, Continuation<? super Unit> $completion);

  Object getSlots(String profileGuid, Continuation<? super List<Slot>> $completion);

  Object getAllSlots(Continuation<? super List<Slot>> $completion);

  /**
   * profileGuid, slotId and state together form the full primary key, so at most one row can
   * match.
   */
  Object findSlot(String profileGuid, String slotId, int state,
      Continuation<? super Slot> $completion);

  /**
   * Accepts a list of allowed states rather than a single one, matching a slot held in any of
   * them.
   */
  Object getSlotByStates(String profileGuid, String slotId,
      List<Integer> states, Continuation<? super Slot> $completion);

  Object getSlotByRequestUuid(String profileGuid, String slotId,
      String requestUuid, Continuation<? super Slot> $completion);

  Object getSlotIdsByState(String profileGuid, int state,
      Continuation<? super List<String>> $completion);

  Object getSlotIds(String profileGuid, Continuation<? super List<String>> $completion);

  Object updateLastSnapshotId(String profileGuid, String slotId,
      String lastSnapshotId, Continuation<? super Unit> $completion);

  Object getContent(String profileGuid, String slotId, int state,
      Continuation<? super String> $completion);

  Object updateState(String profileGuid, String slotId, int state,
      Continuation<? super Unit> $completion);

  Object deleteSlot(String profileGuid, String slotId, int state,
      Continuation<? super Unit> $completion);

  Object clearContent(String profileGuid, String slotId,
      Continuation<? super Unit> $completion);
}
