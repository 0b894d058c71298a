/*
 * The platform's services the SDK's screens reach: the tracker of whether the app is in the
 * foreground (null before the platform registered one).
 */
package com.netflix.mediaclient.service

import com.netflix.mediaclient.android.app.AppStateProvider

class PlatformServices(val applicationVisibilityProvider: AppStateProvider?)
