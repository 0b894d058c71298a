/*
 * Whether a profile must create its public handle before it plays on: it has none yet. Kids
 * profiles take no handle.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

fun UserProfile.requiresHandleCreation(): Boolean = !isKidsProfile() && fullHandle.isNullOrEmpty()
