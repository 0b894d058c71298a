/*
 * The operations a queued cloud-save request runs; RequestEntry rows store the ordinal.
 */
package com.netflix.nfgsdk.internal.cloudsave.queue

internal enum class BlobOperation {
    SAVE,
    READ,
    DELETE,
    RESOLVE_CONFLICT_LOCAL,
    RESOLVE_CONFLICT_REMOTE,
    GET_IDS,
}
