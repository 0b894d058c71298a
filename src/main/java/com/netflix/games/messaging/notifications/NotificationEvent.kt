/*
 * What happened to a push notification: it arrived, was posted, was tapped or was dismissed.
 */
package com.netflix.games.messaging.notifications

enum class NotificationEvent {
    RECEIVED,
    PRESENTED,
    CLICKED,
    DISMISSED,
}
