/*
 * Base of classes that log under their own tag, given once when the class is built.
 */
package com.netflix.mediaclient

open class Loggable(val logTag: String)
