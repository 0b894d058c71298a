/*
 * What the player filled in on the report sheet: the reported player, the two reasons ticked and
 * the details typed.
 */
package com.netflix.games.social.ui.models

data class PlayerReport(
    val playerId: String,
    val playerHandle: String,
    val inappropriateHandle: Boolean,
    val inappropriateBehavior: Boolean,
    val additionalInfo: String,
)

/** The player a report sheet is about. */
data class ReportablePlayer(val playerId: String, val playerHandle: String?)
