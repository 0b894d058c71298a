/*
 * Lists the places where a player gate can appear, each paired with a string value. It also maps
 * the GraphQL WifiConnection enum onto these places.
 */
package com.netflix.mediaclient.service.config

import com.netflix.nfgsdk.internal.graphql.data.type.WifiConnection

enum class PlayerGateLocation(
    val value: String
) {
    PRIVACY_POLICY("privacyPolicy"),
    SDK_HELP_PAGE("helpPage"),
    LEARN_MORE_PAGE("learnMore"),
    IN_GAME_MENU("menu"),
    SIGN_UP("signUp"),
    SIGN_IN("signIn"),
    RESET_PASSWORD("resetPassword"),
    APP_OPEN("appOpen");

    companion object {
        @JvmStatic
        fun fromConnection(connection: WifiConnection): PlayerGateLocation? {
            // This when is exhaustive over WifiConnection, so adding a constant there stops
            // compilation until it is mapped here. UNKNOWN__ yields null, and callers must handle
            // that.
            return when (connection) {
                WifiConnection.PRIVACY_POLICY -> PRIVACY_POLICY
                WifiConnection.SDK_HELP_PAGE -> SDK_HELP_PAGE
                WifiConnection.LEARN_MORE_PAGE -> LEARN_MORE_PAGE
                WifiConnection.IN_GAME_MENU -> IN_GAME_MENU
                WifiConnection.SIGN_UP -> SIGN_UP
                WifiConnection.SIGN_IN -> SIGN_IN
                WifiConnection.RESET_PASSWORD -> RESET_PASSWORD
                WifiConnection.APP_OPEN -> APP_OPEN
                WifiConnection.UNKNOWN__ -> null
            }
        }
    }
}
