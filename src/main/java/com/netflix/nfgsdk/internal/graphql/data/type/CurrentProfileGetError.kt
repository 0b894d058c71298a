/*
 * Immutable value carrying a stat name, an integer value and an idempotent key; data-class
 * equality compares all three fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

data class CurrentProfileGetError(
    val statDefinitionName: String,
    val statValue: Int,
    val idempotentKey: String
) {
    override fun toString(): String =
        "NGPStat_SubmitStatValueAsIntInput(statDefinitionName=$statDefinitionName, statValue=$statValue, idempotentKey=$idempotentKey)"
}
