/*
 * Sets the contract for discovery logging: errors, presented and selected items, shared metadata
 * and game-detail navigation. Every call except the error call is keyed by a TrackingInfo.
 * generateId and clear let an implementation supply identifiers and reset whatever per-instance
 * state it keeps.
 */
package com.netflix.games.discovery.cl

import com.netflix.cl.model.TrackingInfo

/**
 * Represents the interface for logging game discovery related events.
 * This interface provides methods to log various events such as presenting,
 * selecting, errors, and session details related to game discovery.
 *
 * ## Implementation Details:
 * Implementations of this interface are expected to handle the logging of
 * game discovery events.
 * The events logged will typically include tracking information and additional metadata.
 *
 */
interface DiscoveryCl {

    /**
     * Logs an error related to game discovery.
     *
     * @param action Message describing the error.
     */
    fun logError(action: String, error: Throwable? = null)

    /**
     * Logs a presentation event for a game discovery item.
     *
     * @param trackingInfo The tracking information for the event.
     */
    fun logPresented(trackingInfo: TrackingInfo)

    /**
     * Logs a select event for a game discovery item.
     *
     * @param trackingInfo The TrackingInfo for the selected item.
     */
    fun logSelected(trackingInfo: TrackingInfo)

    /**
     * Logs cross-platform shared metadata for a game.
     *
     * @param trackingInfo The game tracking information.
     * @param target The shared metadata value.
     */
    fun logSharedMetadata(trackingInfo: TrackingInfo, target: String)

    /**
     * Logs the details of a game within the game discovery feature.
     *
     * @param trackingInfo The tracking information for the game.
     */
    fun logGameDetails(trackingInfo: TrackingInfo)

    /**
     * Returns a new identifier string; the contract places no format on it.
     */
    fun generateId(): String

    /**
     * Resets per-instance logging state; in DiscoveryClImpl this empties only the set that
     * suppresses repeated presented events.
     */
    fun clear()
}
