/*
 * Marks a screen that times its render sessions (NetflixActivity's start/end render calls).
 */
package com.netflix.nfgsdk.internal.qoe.api.navigation

interface RenderSessionTracker
