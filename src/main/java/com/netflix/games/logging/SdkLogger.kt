/*
 * The service logger under the name the social service uses.
 */
package com.netflix.games.logging

typealias SdkLogger = Logger
