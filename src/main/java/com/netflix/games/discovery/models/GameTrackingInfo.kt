/*
 * Holds the tracking fields of a game entry as a TrackingInfo and serializes them to JSON. The
 * JSONObject is built once when an instance is created, and toJSONObject and toString both return
 * it. equals and hashCode compare the current field values. fromJson rebuilds an instance from
 * such JSON.
 */
package com.netflix.games.discovery.models

import com.netflix.cl.model.TrackingInfo
import org.json.JSONException
import org.json.JSONObject

class GameTrackingInfo(
    var videoId: Int,
    var unifiedEntityId: String,
    var requestId: String,
    var rank: Int,
    var row: Int,
    var trackId: Int?,
    var imageKey: String? = null
) : TrackingInfo {

    /**
     * Built during construction from the values passed in, so later assignments to the var fields
     * do not change it; a null imageKey or trackId is left out rather than written as null.
     */
    private val json = JSONObject().apply {
        put("videoId", videoId)
        put("unifiedEntityId", unifiedEntityId)
        put("requestId", requestId)
        put("rank", rank)
        put("row", row)
        
        imageKey?.let {
            put("imageKey", imageKey)
        }

        trackId?.let {
            put("trackId", it)
        }
    }

    override fun toJSONObject(): JSONObject = json
    override fun toString(): String = json.toString()


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameTrackingInfo) return false
        if (videoId != other.videoId) return false
        if (unifiedEntityId != other.unifiedEntityId) return false
        if (requestId != other.requestId) return false
        if (rank != other.rank) return false
        if (row != other.row) return false
        if (trackId != other.trackId) return false
        if (imageKey != other.imageKey) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the same seven fields that equals compares, using the usual 31 multiplier, and
        // counts a null as 0, so equal objects hash alike.
        var result = videoId.hashCode()
        result = 31 * result + unifiedEntityId.hashCode()
        result = 31 * result + requestId.hashCode()
        result = 31 * result + rank.hashCode()
        result = 31 * result + row.hashCode()
        result = 31 * result + (trackId?.hashCode() ?: 0)
        result = 31 * result + (imageKey?.hashCode() ?: 0)
        return result
    }

    companion object {
        @Throws(JSONException::class)
        fun fromJson(jsonString: String): GameTrackingInfo {
            val json = JSONObject(jsonString)
            // The first five fields are required and throw JSONException when absent; a missing
            // trackId or imageKey comes back null.
            return GameTrackingInfo(
                videoId = json.getInt("videoId"),
                unifiedEntityId = json.getString("unifiedEntityId"),
                requestId = json.getString("requestId"),
                rank = json.getInt("rank"),
                row = json.getInt("row"),
                trackId = if (json.has("trackId")) json.getInt("trackId") else null,
                imageKey = if (json.has("imageKey")) json.getString("imageKey") else null
            )
        }

    }
}
