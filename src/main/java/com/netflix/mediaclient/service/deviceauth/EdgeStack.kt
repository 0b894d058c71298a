/*
 * The backend stack the SDK talks to, each with the integer stored for it as a debug override.
 * PROD is the one release builds use; fromValue maps a stored integer back, PROD for an unknown one.
 */
package com.netflix.mediaclient.service.deviceauth

enum class EdgeStack(val value: Int) {
    PROD(0),
    TEST(1),
    STAGING(2);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): EdgeStack = entries.firstOrNull { it.value == value } ?: PROD
    }
}
