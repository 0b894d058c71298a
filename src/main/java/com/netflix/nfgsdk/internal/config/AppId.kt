/*
 * The app identity in the SDK configuration's "appid" object: its id, integer version and key.
 */
package com.netflix.nfgsdk.internal.config

data class AppId(val id: String, val version: Int, val key: String)
