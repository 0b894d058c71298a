/*
 * The messenger NotificationsModule.createMessenger builds: the push messaging side of the
 * notification stack, over the CL logger and the shared NetflixGameServiceBuilder value.
 */
package com.netflix.games.messaging.notifications

import android.content.Context
import com.netflix.fcm.NetflixGameServiceBuilder
import com.netflix.games.cl.ClLogger
import com.netflix.games.logging.Logger
import com.netflix.games.messaging.client.Messenger

class NotificationsService(
    private val context: Context,
    private val clLogger: ClLogger,
    private val logger: Logger,
    private val fcm: NetflixGameServiceBuilder,
) : Messenger
