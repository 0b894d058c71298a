/*
 * The social notification under the name the database manager and the agent use.
 */
package com.netflix.games.social.notification

typealias SocialNotification = com.netflix.games.social.notifications.SocialNotificationData
