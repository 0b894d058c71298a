/*
 * The in-game notification of a social event: a friend request received or accepted.
 */
package com.netflix.games.social.notification

import com.netflix.nfgsdk.internal.sdknotification.SdkNotificationModule
import com.netflix.nfgsdk.internal.sdknotification.SdkNotificationRenderer

class SocialNotificationModule(
    renderer: SdkNotificationRenderer<SocialNotification>,
    source: SocialNotificationSource,
) : SdkNotificationModule<SocialNotification>(renderer, source)
