/*
 * What the app hands the SDK's GraphQL layer: its application Context, from which the client reads
 * the endpoint setting and the headers of each request.
 */
package com.netflix.mediaclient.util

import android.content.Context

class AppServices(val context: Context)
