/*
 * The SDK clock under the name the gameplay tracker uses: TimeUtils.now() is TimeProvider.now().
 */
package com.netflix.mediaclient.util

typealias TimeUtils = com.netflix.games.internal.TimeProvider
