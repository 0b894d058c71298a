/*
 * GraphQL input object RequestResourceLocationType (artwork request options), with the fields its input adapter writes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * All 29 fields default to Optional.Absent, so RequestResourceLocationType() carries no options at
 * all, and RequestResourceLocationType(graybox = Optional.Present(true)) sets one field while the
 * other 28 stay Absent. Fields typed Optional<Any?> accept any value with no compile-time check,
 * so whatever is put there is held unchanged. Only badgeText and roundedCorners name their own
 * types, BadgeTextType and AchievementsRepo. The fields are public vals, so a changed copy comes
 * from the data class copy(), and equality compares all 29 fields, Absent and Present alike.
 */
data class RequestResourceLocationType(
  val graybox: Optional<Boolean?> = Optional.Absent,
  val suppressTop10Badge: Optional<Boolean?> = Optional.Absent,
  val tone: Optional<Any?> = Optional.Absent,
  val fallbackStrategy: Optional<Any?> = Optional.Absent,
  val brandSizeBoost: Optional<Any?> = Optional.Absent,
  val brandPadGravity: Optional<Any?> = Optional.Absent,
  val brandLogoAlign: Optional<Any?> = Optional.Absent,
  val enableLockBadgeChecks: Optional<Boolean?> = Optional.Absent,
  val forceGenreBranding: Optional<Any?> = Optional.Absent,
  val forceBrandLogo: Optional<Any?> = Optional.Absent,
  val gradient: Optional<Any?> = Optional.Absent,
  val bottomBadgeLiveNow: Optional<Boolean?> = Optional.Absent,
  val disableBottomBadgeLive: Optional<Boolean?> = Optional.Absent,
  val enableAvifFormatTest: Optional<Boolean?> = Optional.Absent,
  val kidsBrandRealignment: Optional<Boolean?> = Optional.Absent,
  val tvuiCapability: Optional<Any?> = Optional.Absent,
  val preferNonWebpForOriginals: Optional<Boolean?> = Optional.Absent,
  val badgeText: Optional<BadgeTextType?> = Optional.Absent,
  val roundedCorners: Optional<AchievementsRepo?> = Optional.Absent,
  val boxartForceUnbranded: Optional<Boolean?> = Optional.Absent,
  val iconIdentifier: Optional<Any?> = Optional.Absent,
  val performNewContentCheck: Optional<Boolean?> = Optional.Absent,
  val disableBottomBadgeInteractiveTrivia: Optional<Boolean?> = Optional.Absent,
  val disablePersonalization: Optional<Boolean?> = Optional.Absent,
  val identifier: Optional<Any?> = Optional.Absent,
  val theme: Optional<Any?> = Optional.Absent,
  val topContentTypeBadge: Optional<Boolean?> = Optional.Absent,
  val brandingTest68119OptOut: Optional<Boolean?> = Optional.Absent,
  val supportsStudioBranding: Optional<Boolean?> = Optional.Absent,
)
