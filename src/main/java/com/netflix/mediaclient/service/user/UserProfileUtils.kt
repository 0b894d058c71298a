/*
 * Profile checks for the handle flow: a profile needs a handle when it is not a kids profile and
 * has none yet.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

object UserProfileUtils {
    fun isHandleRequired(profile: UserProfile): Boolean = !profile.isKidsProfile && profile.fullHandle == null
}
