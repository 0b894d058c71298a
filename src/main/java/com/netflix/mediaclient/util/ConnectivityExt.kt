/*
 * isConnectedOrConnecting: the name the menu uses for ConnectivityUtils.isConnected on a context.
 */
package com.netflix.mediaclient.util

import android.content.Context

fun Context.isConnectedOrConnecting(): Boolean = ConnectivityUtils.isConnected(this)
