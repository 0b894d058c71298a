/*
 * The stored registration state of a registered guest: whether the guest is in the middle of
 * registering an account.
 */
package com.netflix.mediaclient.service.user

data class RegisteredGuestAccountData(val inRegistrationProcess: Boolean) {
    companion object {
        fun of(inRegistrationProcess: Boolean) = RegisteredGuestAccountData(inRegistrationProcess)
    }
}
