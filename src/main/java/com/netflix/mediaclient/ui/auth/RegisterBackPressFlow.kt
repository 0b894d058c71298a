/*
 * What back does on the registration screen (SdkAuthViewModel.handleRegisterBack): return to login
 * or finish the auth flow.
 */
package com.netflix.mediaclient.ui.auth

enum class RegisterBackPressFlow {
    BACK_TO_LOGIN,
    BACK_TO_FINISH,
}
