/*
 * Holds the SDK configuration parsed from a JSON object.
 */
package com.netflix.nfgsdk.internal.config

import org.json.JSONObject

data class SdkConfig(val appId: AppId, @JvmField var kmgm: String, val backtrace: String) {
    companion object Parser {
        /**
         * Requires the "appid" object with its id, integer version and key, plus "backtrace"; any
         * of these missing throws a JSONException. "kmgm" is optional and defaults to the empty
         * string.
         */
        fun fromJson(json: JSONObject): SdkConfig {
            val appId = json
                .getJSONObject("appid")
                .let { appId ->
                    AppId(
                        id = appId.getString("id"),
                        version = appId.getInt("version"),
                        key = appId.getString("key")
                    )
                }
            val backtrace = json.getString("backtrace")
            val kmgm = json.optString("kmgm", "")

            return SdkConfig(appId, kmgm, backtrace)
        }

    }
}
