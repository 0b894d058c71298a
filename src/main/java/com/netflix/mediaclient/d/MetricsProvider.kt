/*
 * Marks a screen (NetflixActivity) as a source of the SDK's screen metrics.
 */
package com.netflix.mediaclient.d

interface MetricsProvider
