/*
 * Separators used when joining user-facing text.
 */
package com.netflix.mediaclient.util

object StringConstants {
    /** Between a message and the line that follows it (the error code on the error screen). */
    const val SEPARATOR = "\n\n"
}
