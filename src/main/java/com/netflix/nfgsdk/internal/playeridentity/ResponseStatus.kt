/*
 * The outcome of asking for an auto-generated handle: a handle came back, the server could not be
 * reached, or it refused or failed.
 */
package com.netflix.nfgsdk.internal.playeridentity

enum class ResponseStatus {
    Ok,
    NetworkError,
    ServerError,
}
