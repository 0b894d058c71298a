/*
 * Turns a ViewData input value into the name/value pairs of a GraphQL JSON input object, using
 * Apollo's Adapter interface. Only the write direction works: fromJson always throws, because the
 * type is only ever sent as input and never parsed from a response. toJson walks a fixed list of
 * Optional properties. For each one that is Present, it writes the JSON key and then hands the
 * value to a per-field adapter wrapped as optional, nullable and object. Absent properties produce
 * nothing, so the output holds exactly the keys the caller set, in the order of the checks below,
 * and it writes no enclosing braces, so the writer must already be inside an object when it runs.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional.Present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.type.ViewData

/**
 * Holds no state of its own, so the one shared instance serves every call; all per-call data
 * arrives through the writer, the scalar adapters and the value.
 */
public object ViewData_InputAdapter : Adapter<ViewData> {
  /**
   * Never touches the reader: error throws an IllegalStateException on every call, so any path
   * that tries to parse a ViewData from JSON fails at once instead of yielding an object.
   */
  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ViewData {
    error("Input type used in output position")
  }

  // Only fields that are present are written; absent ones are left out of the JSON.
  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: ViewData,
  ) {
    // The is Present test does two jobs: it skips a property left Absent, and it smart-casts the
    // property to Optional.Present, which is the type the optional() wrapper's toJson accepts. A
    // Present holding null still passes this test and is written.
    if (value.pinotAppIconInfo is Present) {
      // The name and the adapter call below must stay paired and in this order, since a JSON
      // writer expects each name to be followed by exactly one value.
      writer.name("pinotAppIcon")
      // Wrappers apply from the outside in: optional() takes the value out of Present, nullable()
      // writes JSON null when that value is null, and obj() writes the braces around what
      // PinotAppIconAdapter writes for a non-null value. So Present(null) gives "pinotAppIcon":
      // null, while Present(x) gives "pinotAppIcon": { ...fields of x... }.
      PinotAppIconAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotAppIconInfo)
    }
    if (value.irmaAppIconInfo is Present) {
      writer.name("irmaAppIcon")
      IrmaAppIconAdapter.obj().nullable().optional().toJson(writer, adapters, value.irmaAppIconInfo)
    }
    // The JSON key is the property name without its trailing Info, so pinotAppIconBillboardInfo is
    // written under pinotAppIconBillboard; the same mapping holds for every block.
    if (value.pinotAppIconBillboardInfo is Present) {
      writer.name("pinotAppIconBillboard")
      PinotAppIconBillboardAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotAppIconBillboardInfo)
    }
    if (value.pinotPlayGameBillboardInfo is Present) {
      writer.name("pinotPlayGameBillboard")
      PinotPlayGameBillboardAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotPlayGameBillboardInfo)
    }
    if (value.pinotAwardsBillboardInfo is Present) {
      writer.name("pinotAwardsBillboard")
      PinotAwardsBillboardAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotAwardsBillboardInfo)
    }
    // Nothing here limits how many properties may be Present at once. If a caller sets three of
    // them, all three keys are written side by side, and any rule about which combinations are
    // allowed has to be kept outside this adapter.
    if (value.pinotBannerWithTrailerInfo is Present) {
      writer.name("pinotBannerWithTrailer")
      PinotBannerWithTrailerAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotBannerWithTrailerInfo)
    }
    if (value.pinotBoxshotWithReminderInfo is Present) {
      writer.name("pinotBoxshotWithReminder")
      PinotBoxshotWithReminderAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotBoxshotWithReminderInfo)
    }
    // Key spellings differ in letter case between blocks, such as pinotBoxShot here against
    // pinotStandardBoxshot below; JSON keys and GraphQL field names are case-sensitive, so each
    // string has to stay exactly as written.
    if (value.pinotBoxShotInfo is Present) {
      writer.name("pinotBoxShot")
      PinotBoxShotAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotBoxShotInfo)
    }
    if (value.pinotStandardBoxshotInfo is Present) {
      writer.name("pinotStandardBoxshot")
      PinotStandardBoxshotAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotStandardBoxshotInfo)
    }
    if (value.pinotShortBoxshotInfo is Present) {
      writer.name("pinotShortBoxshot")
      PinotShortBoxshotAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotShortBoxshotInfo)
    }
    // The irma keys are separate entries from their pinot counterparts, not aliases: irmaBoxShot
    // and pinotBoxShot come from different properties, use different adapters and can both appear
    // in one output.
    if (value.irmaBoxShotInfo is Present) {
      writer.name("irmaBoxShot")
      IrmaBoxShotAdapter.obj().nullable().optional().toJson(writer, adapters, value.irmaBoxShotInfo)
    }
    if (value.irmaStandardBoxshotInfo is Present) {
      writer.name("irmaStandardBoxshot")
      IrmaStandardBoxshotAdapter.obj().nullable().optional().toJson(writer, adapters, value.irmaStandardBoxshotInfo)
    }
    if (value.pinotBoxShotWithRankInfo is Present) {
      writer.name("pinotBoxShotWithRank")
      PinotBoxShotWithRankAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotBoxShotWithRankInfo)
    }
    // Each property is read twice, once for the test and once for the call; the smart cast between
    // them compiles only because the property is a stable val, so turning it into a var or a
    // custom getter would break every block.
    if (value.pinotRankedAppIconInfo is Present) {
      writer.name("pinotRankedAppIcon")
      PinotRankedAppIconAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotRankedAppIconInfo)
    }
    if (value.pinotRankedBoxshotInfo is Present) {
      writer.name("pinotRankedBoxshot")
      PinotRankedBoxshotAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotRankedBoxshotInfo)
    }
    if (value.pinotStandardCategoricalChipInfo is Present) {
      writer.name("pinotStandardCategoricalChip")
      PinotStandardCategoricalChipAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotStandardCategoricalChipInfo)
    }
    if (value.pinotCharacterCircleInfo is Present) {
      writer.name("pinotCharacterCircle")
      PinotCharacterCircleAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotCharacterCircleInfo)
    }
    if (value.pinotContinueWatchingInfo is Present) {
      writer.name("pinotContinueWatching")
      PinotContinueWatchingAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotContinueWatchingInfo)
    }
    if (value.pinotStandardContinueGameplayInfo is Present) {
      writer.name("pinotStandardContinueGameplay")
      PinotStandardContinueGameplayAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotStandardContinueGameplayInfo)
    }
    if (value.pinotDoubleWideBoxshotInfo is Present) {
      writer.name("pinotDoubleWideBoxshot")
      PinotDoubleWideBoxshotAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotDoubleWideBoxshotInfo)
    }
    if (value.pinotDownloadsForYouHeaderInfo is Present) {
      writer.name("pinotDownloadsForYouHeader")
      PinotDownloadsForYouHeaderAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotDownloadsForYouHeaderInfo)
    }
    if (value.pinotEpisodicBillboardInfo is Present) {
      writer.name("pinotEpisodicBillboard")
      PinotEpisodicBillboardAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotEpisodicBillboardInfo)
    }
    // Keys are emitted in the fixed order of these checks, not sorted and not in the order
    // properties were set. Moving a block changes only where its key appears in the object, which
    // JSON treats as insignificant.
    if (value.pinotHorizontalArtworkWithPlaybackInfo is Present) {
      writer.name("pinotHorizontalArtworkWithPlayback")
      PinotHorizontalArtworkWithPlaybackAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotHorizontalArtworkWithPlaybackInfo)
    }
    if (value.irmaHorizontalArtworkWithPlaybackInfo is Present) {
      writer.name("irmaHorizontalArtworkWithPlayback")
      IrmaHorizontalArtworkWithPlaybackAdapter.obj().nullable().optional().toJson(writer, adapters, value.irmaHorizontalArtworkWithPlaybackInfo)
    }
    if (value.pinotMobileAppIconDetailCardInfo is Present) {
      writer.name("pinotMobileAppIconDetailCard")
      PinotMobileAppIconDetailCardAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotMobileAppIconDetailCardInfo)
    }
    // Each adapter's type must match its property's type, because optional() yields an adapter for
    // Optional.Present of that type. Pairing a property with another block's adapter therefore
    // fails to compile rather than writing wrong JSON.
    if (value.pinotStandardBillboardInfo is Present) {
      writer.name("pinotStandardBillboard")
      PinotStandardBillboardAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotStandardBillboardInfo)
    }
    if (value.pinotStandardEducationInfo is Present) {
      writer.name("pinotStandardEducation")
      PinotStandardEducationAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotStandardEducationInfo)
    }
    if (value.pinotReminderBillboardInfo is Present) {
      writer.name("pinotReminderBillboard")
      PinotReminderBillboardAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotReminderBillboardInfo)
    }
    if (value.pinotMobileAppIconBillboardInfo is Present) {
      writer.name("pinotMobileAppIconBillboard")
      PinotMobileAppIconBillboardAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotMobileAppIconBillboardInfo)
    }
    if (value.pinotCloudAppIconBillboardInfo is Present) {
      writer.name("pinotCloudAppIconBillboard")
      PinotCloudAppIconBillboardAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotCloudAppIconBillboardInfo)
    }
    if (value.pinotGamesEducationBillboardInfo is Present) {
      writer.name("pinotGamesEducationBillboard")
      PinotGamesEducationBillboardAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotGamesEducationBillboardInfo)
    }
    if (value.pinotStandardEducationBillboardInfo is Present) {
      writer.name("pinotStandardEducationBillboard")
      PinotStandardEducationBillboardAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotStandardEducationBillboardInfo)
    }
    if (value.pinotSuggestionInfo is Present) {
      writer.name("pinotSuggestion")
      PinotSuggestionAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotSuggestionInfo)
    }
    if (value.irmaSuggestionInfo is Present) {
      writer.name("irmaSuggestion")
      IrmaSuggestionAdapter.obj().nullable().optional().toJson(writer, adapters, value.irmaSuggestionInfo)
    }
    if (value.pinotTallPanelInfo is Present) {
      writer.name("pinotTallPanel")
      PinotTallPanelAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotTallPanelInfo)
    }
    if (value.pinotTitleCardWithCharacterInfo is Present) {
      writer.name("pinotTitleCardWithCharacter")
      PinotTitleCardWithCharacterAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotTitleCardWithCharacterInfo)
    }
    if (value.pinotTrailerWithAppIconInfo is Present) {
      writer.name("pinotTrailerWithAppIcon")
      PinotTrailerWithAppIconAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotTrailerWithAppIconInfo)
    }
    if (value.pinotTripleWideBoxshotInfo is Present) {
      writer.name("pinotTripleWideBoxshot")
      PinotTripleWideBoxshotAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotTripleWideBoxshotInfo)
    }
    // A new ViewData property is serialized only once a block like this is added for it; without
    // one, the value a caller sets is dropped silently and no key appears.
    if (value.pinotPausedPlaybackAdInfo is Present) {
      writer.name("pinotPausedPlaybackAd")
      PinotPausedPlaybackAdAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotPausedPlaybackAdInfo)
    }
    if (value.pinotEclipseSmallBoxshotInfo is Present) {
      writer.name("pinotEclipseSmallBoxshot")
      PinotEclipseSmallBoxshotAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotEclipseSmallBoxshotInfo)
    }
    if (value.pinotPrelaunchBillboardInfo is Present) {
      writer.name("pinotPrelaunchBillboard")
      PinotPrelaunchBillboardAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotPrelaunchBillboardInfo)
    }
    if (value.pinotSpecialLaunchBillboardInfo is Present) {
      writer.name("pinotSpecialLaunchBillboard")
      PinotSpecialLaunchBillboardAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotSpecialLaunchBillboardInfo)
    }
    if (value.pinotEclipseExtraSmallContinueWatchingInfo is Present) {
      writer.name("pinotEclipseExtraSmallContinueWatching")
      PinotEclipseExtraSmallContinueWatchingAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotEclipseExtraSmallContinueWatchingInfo)
    }
    if (value.pinotSmallBoxshotInfo is Present) {
      writer.name("pinotSmallBoxshot")
      PinotSmallBoxshotAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotSmallBoxshotInfo)
    }
    if (value.pinotTextCardInfo is Present) {
      writer.name("pinotTextCard")
      PinotTextCardAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotTextCardInfo)
    }
    // The CREX_ prefix is part of both the key and the adapter name, carried over unchanged.
    if (value.CREX_pinotConversationalCardInfo is Present) {
      writer.name("CREX_pinotConversationalCard")
      CREX_pinotConversationalCardAdapter.obj().nullable().optional().toJson(writer, adapters, value.CREX_pinotConversationalCardInfo)
    }
    if (value.CREX_pinotSuggestionInfo is Present) {
      writer.name("CREX_pinotSuggestion")
      CREX_pinotSuggestionAdapter.obj().nullable().optional().toJson(writer, adapters, value.CREX_pinotSuggestionInfo)
    }
    if (value.pinotStandardCardInfo is Present) {
      writer.name("pinotStandardCard")
      PinotStandardCardAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotStandardCardInfo)
    }
    if (value.pinotRankedCardInfo is Present) {
      writer.name("pinotRankedCard")
      PinotRankedCardAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotRankedCardInfo)
    }
    if (value.pinotStandardDestinationInfo is Present) {
      writer.name("pinotStandardDestination")
      PinotStandardDestinationAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotStandardDestinationInfo)
    }
    if (value.pinotEmphasizedDestinationInfo is Present) {
      writer.name("pinotEmphasizedDestination")
      PinotEmphasizedDestinationAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotEmphasizedDestinationInfo)
    }
    if (value.pinotStandardEpisodicInfo is Present) {
      writer.name("pinotStandardEpisodic")
      PinotStandardEpisodicAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotStandardEpisodicInfo)
    }
    if (value.pinotCommonArtworkEpisodicInfo is Present) {
      writer.name("pinotCommonArtworkEpisodic")
      PinotCommonArtworkEpisodicAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotCommonArtworkEpisodicInfo)
    }
    if (value.pinotStandardMobileAppIconInfo is Present) {
      writer.name("pinotStandardMobileAppIcon")
      PinotStandardMobileAppIconAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotStandardMobileAppIconInfo)
    }
    if (value.pinotStandardCloudAppIconInfo is Present) {
      writer.name("pinotStandardCloudAppIcon")
      PinotStandardCloudAppIconAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotStandardCloudAppIconInfo)
    }
    if (value.pinotPostPlayStandardTileInfo is Present) {
      writer.name("pinotPostPlayStandardTile")
      // The same adapters object is passed down to every nested adapter, so custom scalars inside
      // a nested object, if any, are converted the same way at every depth.
      PinotPostPlayStandardTileAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotPostPlayStandardTileInfo)
    }
    if (value.pinotPostPlayStandardTitleArtInfo is Present) {
      writer.name("pinotPostPlayStandardTitleArt")
      PinotPostPlayStandardTitleArtAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotPostPlayStandardTitleArtInfo)
    }
    if (value.pinotPostPlayActionTitleArtInfo is Present) {
      writer.name("pinotPostPlayActionTitleArt")
      PinotPostPlayActionTitleArtAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotPostPlayActionTitleArtInfo)
    }
    if (value.pinotPostPlayCountdownTileInfo is Present) {
      writer.name("pinotPostPlayCountdownTile")
      PinotPostPlayCountdownTileAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotPostPlayCountdownTileInfo)
    }
    if (value.pinotPostPlayPreviewTileInfo is Present) {
      writer.name("pinotPostPlayPreviewTile")
      PinotPostPlayPreviewTileAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotPostPlayPreviewTileInfo)
    }
    if (value.pinotPostPlayStandardTeaserInfo is Present) {
      writer.name("pinotPostPlayStandardTeaser")
      PinotPostPlayStandardTeaserAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotPostPlayStandardTeaserInfo)
    }
    // For the ab67034_ keys, the adapter object starts with a capital A while the key keeps the
    // lower-case a of the property; only the key string decides what goes into the JSON.
    if (value.ab67034_pinotVerticalClipCardInfo is Present) {
      writer.name("ab67034_pinotVerticalClipCard")
      Ab67034_pinotVerticalClipCardAdapter.obj().nullable().optional().toJson(writer, adapters, value.ab67034_pinotVerticalClipCardInfo)
    }
    if (value.ab67034_pinotVerticalClipTileInfo is Present) {
      writer.name("ab67034_pinotVerticalClipTile")
      Ab67034_pinotVerticalClipTileAdapter.obj().nullable().optional().toJson(writer, adapters, value.ab67034_pinotVerticalClipTileInfo)
    }
    if (value.pinotSmallGameUpdateWithAppIconInfo is Present) {
      writer.name("pinotSmallGameUpdateWithAppIcon")
      PinotSmallGameUpdateWithAppIconAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotSmallGameUpdateWithAppIconInfo)
    }
    // AB70657_ is already upper case, so here the key, the property prefix and the adapter name
    // all match.
    if (value.AB70657_pinotStandardSpotlightInfo is Present) {
      writer.name("AB70657_pinotStandardSpotlight")
      AB70657_pinotStandardSpotlightAdapter.obj().nullable().optional().toJson(writer, adapters, value.AB70657_pinotStandardSpotlightInfo)
    }
    // This is the last property: after this block the method returns without calling endObject,
    // leaving the closing brace to the caller that opened the object. With every property Absent,
    // nothing at all is written, so the caller ends up with {}.
    if (value.pinotCharacterAppIconWithTrailerInfo is Present) {
      writer.name("pinotCharacterAppIconWithTrailer")
      PinotCharacterAppIconWithTrailerAdapter.obj().nullable().optional().toJson(writer, adapters, value.pinotCharacterAppIconWithTrailerInfo)
    }
  }
}
