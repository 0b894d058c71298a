/*
 * Maps presence to integer codes; fromValue treats any code except 0 as OFFLINE.
 */
package com.netflix.games.social

enum class PresenceStatus(val value: Int) {
    ONLINE(0),
    OFFLINE(1);

    private companion object {
        @JvmStatic
        fun fromValue(value: Int) =
            if (value == ONLINE.value) ONLINE else OFFLINE
    }
}
