/*
 * A country's phone dialing code as the sign-in screens show it (the country picker's choice).
 */
package com.netflix.mediaclient.ui.auth.login.phone

data class PhoneCode(val id: String, val name: String, val code: String) {
    val formattedCountryCode: String get() = "+$code"
}
