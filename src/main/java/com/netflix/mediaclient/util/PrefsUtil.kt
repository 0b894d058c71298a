/*
 * Another name some callers use for PreferenceUtils.
 */
package com.netflix.mediaclient.util

typealias PrefsUtil = PreferenceUtils
