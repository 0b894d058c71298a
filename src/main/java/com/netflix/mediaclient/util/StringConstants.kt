/*
 * Separators used when joining user-facing text.
 */
package com.netflix.mediaclient.util

object StringConstants {
    /** Between a message and the line that follows it (the error code on the error screen). */
    const val SEPARATOR = "\n\n"

    /** Between the items of a list joined into one line (the registration form's disclosures). */
    const val LIST_SEPARATOR = ", "
}
