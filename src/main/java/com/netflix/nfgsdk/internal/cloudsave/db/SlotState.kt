/*
 * The states a slot_table row can be in; rows store the ordinal in the state column.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

enum class SlotState {
    LOCAL_OFFLINE_WAITING_UPLOAD,
    LOCAL_IN_FLIGHT,
    REMOTE,
    CONFLICT,
}
