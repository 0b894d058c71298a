/*
 * The outcome of setting a player's public handle: set, refused by moderation, taken by another
 * player, not matching the handle rules, or failed on the way (network, server error, server
 * unavailable, an answer of unknown type).
 */
package com.netflix.nfgsdk.internal.playeridentity

enum class SetHandleResultCode {
    Ok,
    ModerationError,
    UnavailableError,
    ValidationError,
    NetworkError,
    ServerInternalError,
    ServerUnavailableError,
    Unknown,
}

/** The name SetHandleRequest gives the result code. */
typealias getMetric = SetHandleResultCode

/** The name the handle availability check and the identity screen give the result code. */
typealias HandleStatus = SetHandleResultCode

/** The name the auto-handle agent gives the result code. */
typealias ResultCode = SetHandleResultCode
