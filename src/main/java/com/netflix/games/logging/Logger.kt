/*
 * The SDK-side logger a service is given (TelemetryBase.sessionInfo); its callers here use no
 * member of it yet.
 */
package com.netflix.games.logging

interface Logger
