/*
 * Which server environment the SDK runs against. The endpoint setting names one server only, so
 * it is the production environment.
 */
package com.netflix.mediaclient.util

import android.content.Context
import com.netflix.mediaclient.service.deviceauth.Environments

object EnvironmentProvider {
    fun getEnvironment(context: Context): Environments = Environments.PROD
}
