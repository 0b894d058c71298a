/*
 * Outcome codes of cloud-save requests, with the code a NetflixResult error carries (-3, no
 * selected player, as elsewhere in the SDK). CloudSaveError is another name for it.
 */
package com.netflix.nfgsdk.internal.cloudsave

enum class CloudSaveErrorCode(val code: Int, val message: String) {
    OK(0, "ok"),
    NETWORK(-1, "network error"),
    INTERNAL(-2, "internal error"),
    PLAYER_NOT_SELECTED(-3, "no player selected"),
    SLOT_CONFLICT(-4, "the server holds a newer version of the slot"),
    BLOB_LIMIT_EXCEEDED(-5, "too many slots"),
    BLOB_SIZE_LIMIT_EXCEEDED(-6, "slot content too large"),
    BLOB_NAME_INVALID(-7, "invalid slot name"),
    DISK_ACCESS(-8, "local slot table unavailable"),
    SLOT_NOT_FOUND(-9, "no such slot");

    companion object {
        /** The value with the given code; an unknown code counts as INTERNAL. */
        fun fromCode(code: Int): CloudSaveErrorCode = entries.firstOrNull { it.code == code } ?: INTERNAL
    }
}

typealias CloudSaveError = CloudSaveErrorCode
