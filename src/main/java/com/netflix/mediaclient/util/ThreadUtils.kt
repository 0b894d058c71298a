/*
 * The name the user agent gives the main-thread helper: the same class as ThreadChecker.
 */
package com.netflix.mediaclient.util

typealias ThreadUtils = ThreadChecker
