/*
 * What the user agent finds through the platform's registry and the MSL credentials it builds:
 * the store the games on this device share, a profile's credential registry, and the registry that
 * authenticates a logout request.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.service.AgentRegistry
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

fun AgentRegistry.getNgpStoreApi(): NgpStoreApi =
    checkNotNull(get(NgpStoreApi::class.java)) { "the platform has no NgpStoreApi" }

fun credentialRegistryFor(profileId: String?): MSLUserCredentialRegistry = MSLUserCredentialRegistry(profileId)

/** The registry of userId, or of the current registry's user when userId is null. */
fun createLogoutCredentialRegistry(
    userId: String?,
    @Suppress("UNUSED_PARAMETER") userIdToken: String?,
    current: MSLUserCredentialRegistry,
): MSLUserCredentialRegistry = MSLUserCredentialRegistry(userId ?: current.getUserId())
