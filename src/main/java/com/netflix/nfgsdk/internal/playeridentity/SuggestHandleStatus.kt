/*
 * The outcome of asking for a suggested handle on the handle screen: a handle came back, the
 * network or the server failed, the answer was of an unknown kind, the server has no more
 * suggestions for this profile, or it asks the player to wait before asking again.
 */
package com.netflix.nfgsdk.internal.playeridentity

enum class SuggestHandleStatus {
    Ok,
    NetworkError,
    ServerInternalError,
    Unknown,
    NoMoreSuggestHandlesError,
    ThrottledError,
}

/** The name the identity screen's view model gives the suggestion outcome. */
typealias diff = SuggestHandleStatus
