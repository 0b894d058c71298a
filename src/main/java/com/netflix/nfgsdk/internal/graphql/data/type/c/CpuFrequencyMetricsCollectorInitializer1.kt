/*
 * Serializes a RequestResourceLocationType GraphQL input value into JSON, one key per field, and
 * never reads one back. Each field is an Optional. Absent fields are skipped, so their key never
 * appears. Present fields write their name and then hand the value to an adapter chain built from
 * optional(), which unwraps Present, and often nullable(), which allows a null inside it. Keys are
 * written in the fixed order of the if blocks. Only name/value pairs are written here, so the
 * caller must already have begun the surrounding JSON object.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.type.RequestResourceLocationType

object CpuFrequencyMetricsCollectorInitializer1 : Adapter<RequestResourceLocationType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestResourceLocationType {
    // Input types only travel from client to server, so decoding one from a response is treated as
    // an error and always throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RequestResourceLocationType,
  ) {
    // A Present(null) value still writes the key followed by JSON null, which differs from Absent,
    // where the key is omitted. For example, Present(true) gives "graybox": true, Present(null)
    // gives "graybox": null, and Absent gives nothing.
    if (value.graybox is Optional.Present) {
      writer.name("graybox")
      // NullableBooleanAdapter already accepts null, so only optional() is added here to unwrap
      // the Present value.
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.graybox)
    }
    if (value.suppressTop10Badge is Optional.Present) {
      writer.name("suppressTop10Badge")
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.suppressTop10Badge)
    }
    if (value.tone is Optional.Present) {
      writer.name("tone")
      // SystemMetricsCollector handles non-null values only, so nullable() is placed before
      // optional(). This lets a Present(null) value be written as JSON null instead of reaching an
      // adapter that cannot take null.
      SystemMetricsCollector.nullable().optional().toJson(writer, customScalarAdapters, value.tone)
    }
    if (value.fallbackStrategy is Optional.Present) {
      writer.name("fallbackStrategy")
      CompositeMetricsCollector.nullable().optional().toJson(writer, customScalarAdapters, value.fallbackStrategy)
    }
    if (value.brandSizeBoost is Optional.Present) {
      writer.name("brandSizeBoost")
      SystemMetrics.nullable().optional().toJson(writer, customScalarAdapters, value.brandSizeBoost)
    }
    if (value.brandPadGravity is Optional.Present) {
      writer.name("brandPadGravity")
      BrandPadGravityAdapter.nullable().optional().toJson(writer, customScalarAdapters, value.brandPadGravity)
    }
    if (value.brandLogoAlign is Optional.Present) {
      writer.name("brandLogoAlign")
      BrandLogoAlignAdapter.nullable().optional().toJson(writer, customScalarAdapters, value.brandLogoAlign)
    }
    if (value.enableLockBadgeChecks is Optional.Present) {
      writer.name("enableLockBadgeChecks")
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.enableLockBadgeChecks)
    }
    if (value.forceGenreBranding is Optional.Present) {
      writer.name("forceGenreBranding")
      ForceGenreBrandingAdapter.nullable().optional().toJson(writer, customScalarAdapters, value.forceGenreBranding)
    }
    if (value.forceBrandLogo is Optional.Present) {
      writer.name("forceBrandLogo")
      CompositeMetricsCollectorBuilder.nullable().optional().toJson(writer, customScalarAdapters, value.forceBrandLogo)
    }
    if (value.gradient is Optional.Present) {
      writer.name("gradient")
      GradientAdapter.nullable().optional().toJson(writer, customScalarAdapters, value.gradient)
    }
    if (value.bottomBadgeLiveNow is Optional.Present) {
      writer.name("bottomBadgeLiveNow")
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.bottomBadgeLiveNow)
    }
    if (value.disableBottomBadgeLive is Optional.Present) {
      writer.name("disableBottomBadgeLive")
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.disableBottomBadgeLive)
    }
    if (value.enableAvifFormatTest is Optional.Present) {
      writer.name("enableAvifFormatTest")
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.enableAvifFormatTest)
    }
    if (value.kidsBrandRealignment is Optional.Present) {
      writer.name("kidsBrandRealignment")
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.kidsBrandRealignment)
    }
    if (value.tvuiCapability is Optional.Present) {
      writer.name("tvuiCapability")
      // obj() wraps NetworkConnection so that this nested input is written with its own object
      // braces around its fields. Without it, the nested fields would spill directly into the
      // enclosing object.
      NetworkConnection.obj().nullable().optional().toJson(writer, customScalarAdapters, value.tvuiCapability)
    }
    if (value.preferNonWebpForOriginals is Optional.Present) {
      writer.name("preferNonWebpForOriginals")
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.preferNonWebpForOriginals)
    }
    if (value.badgeText is Optional.Present) {
      writer.name("badgeText")
      // CpuMetrics writes the badge text value as its raw string, and nullable() lets a
      // Present(null) become JSON null.
      CpuMetrics.nullable().optional().toJson(writer, customScalarAdapters, value.badgeText)
    }
    if (value.roundedCorners is Optional.Present) {
      writer.name("roundedCorners")
      DeviceLocale.nullable().optional().toJson(writer, customScalarAdapters, value.roundedCorners)
    }
    if (value.boxartForceUnbranded is Optional.Present) {
      writer.name("boxartForceUnbranded")
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.boxartForceUnbranded)
    }
    if (value.iconIdentifier is Optional.Present) {
      writer.name("iconIdentifier")
      IconIdentifierAdapter.nullable().optional().toJson(writer, customScalarAdapters, value.iconIdentifier)
    }
    if (value.performNewContentCheck is Optional.Present) {
      writer.name("performNewContentCheck")
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.performNewContentCheck)
    }
    if (value.disableBottomBadgeInteractiveTrivia is Optional.Present) {
      writer.name("disableBottomBadgeInteractiveTrivia")
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.disableBottomBadgeInteractiveTrivia)
    }
    if (value.disablePersonalization is Optional.Present) {
      writer.name("disablePersonalization")
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.disablePersonalization)
    }
    if (value.identifier is Optional.Present) {
      writer.name("identifier")
      // Like the other enum-style fields, identifier goes through nullable() and then optional(),
      // so Absent, Present(null) and Present(value) give no key, a null, and the adapter's output
      // respectively.
      IdentifierAdapter.nullable().optional().toJson(writer, customScalarAdapters, value.identifier)
    }
    if (value.theme is Optional.Present) {
      writer.name("theme")
      SystemMetricsLogger.nullable().optional().toJson(writer, customScalarAdapters, value.theme)
    }
    if (value.topContentTypeBadge is Optional.Present) {
      writer.name("topContentTypeBadge")
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.topContentTypeBadge)
    }
    if (value.brandingTest68119OptOut is Optional.Present) {
      writer.name("brandingTest68119OptOut")
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.brandingTest68119OptOut)
    }
    if (value.supportsStudioBranding is Optional.Present) {
      writer.name("supportsStudioBranding")
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.supportsStudioBranding)
    }
  }
}
