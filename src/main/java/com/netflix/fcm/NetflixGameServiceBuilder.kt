/*
 * The shared messaging value that NotificationsModule hands to both the messenger and the
 * notifications client; its callers use only get().
 */
package com.netflix.fcm

object NetflixGameServiceBuilder {
    @JvmStatic
    fun get(): NetflixGameServiceBuilder = this
}
