/*
 * A base for objects (typically companions) that log under one fixed tag, read as logTag.
 */
package com.netflix.mediaclient

open class TaggedLogger(val logTag: String)
