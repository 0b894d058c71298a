/*
 * Whether a social sheet closes itself after a dismissal, a successful action or a cancel; null
 * leaves the choice to the sheet.
 */
package com.netflix.games.social.sheet

data class SheetDismissBehavior(
    val closeOnDismiss: Boolean? = null,
    val closeOnSuccess: Boolean? = null,
    val closeOnCancel: Boolean? = null,
)
