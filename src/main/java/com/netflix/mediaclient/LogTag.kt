/*
 * Base of the companion objects that serve as a class's log tag.
 */
package com.netflix.mediaclient

open class LogTag(private val tag: String) {
    fun getLogTag(): String = tag
}
