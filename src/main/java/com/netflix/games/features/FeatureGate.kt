/*
 * Describes a feature's availability in three separate flags: supported on the platform, able to
 * start, and started and usable.
 */
package com.netflix.games.features

interface FeatureGate {
  /**
   * Determines if the feature is enabled on the current platform.
   */
  val isEnabled: Boolean

  /**
   * Determines if the feature is currently active - ie initialized and available for use.
   */
  val isActive: Boolean

  /**
   * Determines if the feature can be initialized
   */
  val isReady: Boolean
}
