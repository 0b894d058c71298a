/*
 * Immutable input value pairing a privacy setting string with its Closed scope; equality uses both
 * fields, and toString prints the schema input name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

/** Input holding a privacy [setting] and the [scope] it applies to. */
data class DiscreteAction(
    val setting: String,
    val scope: Closed,
) {
    override fun toString(): String =
        "NGPPlayerPrivacy_UpdatePrivacySettingInput(setting=$setting, scope=$scope)"
}
