/*
 * What back does on the login screen (SdkAuthViewModel.handleLoginBack): nothing, dismiss, return
 * to the welcome screen, or finish the auth flow.
 */
package com.netflix.mediaclient.ui.auth

enum class LoginBackPressFlow {
    NONE,
    BACK_TO_DISMISS,
    BACK_TO_WELCOME_GUEST,
    BACK_TO_FINISH,
}
