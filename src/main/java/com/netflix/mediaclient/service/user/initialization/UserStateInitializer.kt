/*
 * Sets up the user state when the user agent starts and tells the listener once it is done. The
 * user agent picks one of NonMemberInitializer, MslKnownUserInitializer and
 * MslUnknownUserInitializer from the saved profile id and the MSL store.
 */
package com.netflix.mediaclient.service.user.initialization

interface UserStateInitializer {
    fun start(listener: CompositeLogoutListener)
}
