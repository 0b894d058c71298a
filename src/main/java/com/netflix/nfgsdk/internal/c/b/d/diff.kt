/*
 * The handle of the in-game notifications that putMetric started: it holds the notification agent
 * that watches the current profile's new unlocks and social events and shows them, for as long as
 * the handle is kept.
 */
package com.netflix.nfgsdk.internal.c.b.d

import com.netflix.nfgsdk.internal.sdknotification.agent.SdkNotificationAgentImpl

class diff internal constructor(private val agent: SdkNotificationAgentImpl)
