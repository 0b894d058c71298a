/*
 * Holds the states of pin code validation, each with the entered text. Empty holds "".
 */
package com.netflix.hawkins.consumer.component.input

sealed class HawkinsInputPinCodeValidation(val value: String) {
    object Empty : HawkinsInputPinCodeValidation("")
    class Incomplete(value: String) : HawkinsInputPinCodeValidation(value)
    class Valid(value: String) : HawkinsInputPinCodeValidation(value)
    class Invalid(value: String) : HawkinsInputPinCodeValidation(value)

    /**
     * Prints only the state name, such as "Valid", and never the entered value.
     */
    override fun toString(): String = this::class.java.simpleName
}
