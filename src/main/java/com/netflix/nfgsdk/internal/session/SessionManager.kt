/*
 * The platform component that holds the current game play session id (null while there is none);
 * NetflixPlatformProvider.getGamePlaySessionId reads it from the platform's registry.
 */
package com.netflix.nfgsdk.internal.session

class SessionManager {
    @Volatile
    var session: String? = null
}
