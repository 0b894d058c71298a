/*
 * The server environments the SDK can run against.
 */
package com.netflix.mediaclient.service.deviceauth

enum class Environments {
    PROD,
    STAGING_SCA,
    PLAYGROUND_SCA,
    PLAYGROUND_PRESTABLE_SCA,
}
