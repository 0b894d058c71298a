/*
 * A two-valued choice, CONFIRM or CANCEL, for the result of a confirmation dialog.
 */
package com.netflix.games.social.ui.dialog

public enum class ConfirmationChoice {
    CONFIRM,
    CANCEL
}
