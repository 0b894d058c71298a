/*
 * What an input field takes, which sets its keyboard and whether its text is masked.
 */
package com.netflix.hawkins.consumer.component.input

enum class InputMode {
    Text,
    Email,
    Password,
    PinCode,
}
