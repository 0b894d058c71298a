/*
 * The push-messaging switches of the game: whether messaging onboarding is on and whether the
 * default push-consent flow is turned off. Both are off until set.
 */
package com.netflix.fcm

object FcmSettings {
    @Volatile
    var messagingOnboardingEnabled: Boolean = false

    @Volatile
    var defaultPushConsentFlowDisabled: Boolean = false
}
