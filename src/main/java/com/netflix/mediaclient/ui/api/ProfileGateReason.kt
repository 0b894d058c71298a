/*
 * Why the profile gate is asked for (SdkUiApi.completeShowProfileGateFlow); SdkUiImpl keeps one
 * open gate per reason.
 */
package com.netflix.mediaclient.ui.api

enum class ProfileGateReason {
    /** The user was just signed in with an SSO token and has to pick a profile. */
    ssoTokenSignIn,
}
