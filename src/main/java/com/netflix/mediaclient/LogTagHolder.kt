/*
 * Base of the companion objects that hold a class's log tag as a property.
 */
package com.netflix.mediaclient

open class LogTagHolder(val logTag: String)
