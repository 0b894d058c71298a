/*
 * An input length is either a count against an optional limit or a fixed value, which defaults to
 * 3.
 */
package com.netflix.hawkins.consumer.component.input

sealed class HawkinsInputLength {
    class Counted(val count: Int, val limit: Int?) : HawkinsInputLength()
    class Fixed(val value: Int = 3) : HawkinsInputLength()

    override fun toString(): String = this::class.java.simpleName
}
