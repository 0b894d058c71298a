/*
 * The push messaging side of the notification stack (NotificationsService); its callers use no
 * member of it.
 */
package com.netflix.games.messaging.client

interface Messenger
