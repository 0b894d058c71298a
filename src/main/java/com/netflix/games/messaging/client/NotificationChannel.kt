/*
 * The channel the notifications client receives pushes on, over a messenger; its callers use no
 * member of it.
 */
package com.netflix.games.messaging.client

import com.netflix.games.logging.Logger

class NotificationChannel(private val messenger: Messenger, private val logger: Logger)
