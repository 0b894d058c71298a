/*
 * Checks, per operation family, that the operation's variables serialize and that a response
 * written from its selection set parses through the operation's own adapter.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.api.json.MapJsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.UnlockAchievementResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateImpl_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.model.UnlockSuccess
import com.netflix.nfgsdk.internal.graphql.data.type.CpuFrequencyMetricsCollectorInitializer
import com.netflix.nfgsdk.internal.graphql.data.type.GameTrackingInfo
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixTraceCategory
import com.netflix.nfgsdk.internal.graphql.data.type.Platform
import com.netflix.nfgsdk.internal.graphql.data.type.TokenState
import com.netflix.nfgsdk.internal.graphql.data.type.WiredConnection
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class OperationAdaptersTest {

  /**
   * Writes an operation's variables into a plain map. The begin/end pair gives serializeVariables
   * the open object it writes fields into. CustomScalarAdapters.Empty applies no custom scalar
   * mapping.
   */
  private fun variablesOf(operation: Operation<*>): Map<String, Any?> {
    val writer = MapJsonWriter()
    writer.beginObject()
    operation.serializeVariables(writer, CustomScalarAdapters.Empty)
    writer.endObject()
    // Once the object is closed, the root is the map just written, so the cast holds.
    @Suppress("UNCHECKED_CAST")
    return writer.root() as Map<String, Any?>
  }

  /**
   * The JSON given is the data object itself, without the response's outer data or errors wrapper.
   * It is read by the operation's own adapter.
   */
  private fun <D : Operation.Data> parse(operation: Operation<D>, json: String): D =
      operation.adapter().fromJson(BufferedSourceJsonReader(Buffer().writeUtf8(json)), CustomScalarAdapters.Empty)

  /**
   * Reads a SignupFlowState fragment directly. The reader is opened on the object first because
   * this adapter reads fields rather than a whole object. Only mode.fields is returned.
   */
  private fun flowState(json: String) = SignupFlowStateImpl_ResponseAdapter.SignupFlowState.fromJson(
      BufferedSourceJsonReader(Buffer().writeUtf8(json)).apply { beginObject() }, CustomScalarAdapters.Empty).mode.fields

  @Test
  fun signupFlowStateReadsOnlyTheModeItsTypeNames() {
    val returning = flowState("""{"id": "f1", "mode": {"__typename": "NGPSignupReturningAccountMode",
        "metrics": {"name": "title", "file": {"value": "Welcome back"}}, "holder": {"entry": null}}}""")
    // Only the branch matching __typename is filled, and its metrics and holder follow that
    // branch's selection.
    assertEquals("Welcome back", returning.onNGPSignupReturningAccountMode!!.metrics!!.file.diff())
    assertNull(returning.onNGPSignupReturningAccountMode!!.holder!!.entry)
    assertNull(returning.onNGPSignupAccountConfirmMode)
    // The membership active part is built only with its flags.
    assertNull(flowState("""{"id": "f2", "mode": {"__typename": "NGPSignupMembershipActiveMode"}}""").onNGPSignupMembershipActiveMode)
    // Adding flags makes the branch appear, with enabled read from flags.
    assertEquals(true, flowState("""{"id": "f3", "mode": {"__typename": "NGPSignupMembershipActiveMode",
        "flags": {"name": "trial", "enabled": true}}}""").onNGPSignupMembershipActiveMode!!.flags.enabled)
  }

  @Test
  fun websocketAccessToken() {
    // The argument is written unchanged under mslMasterTokenCbor.
    val mutation = WebsocketAccessTokenMutation("bWFzdGVy")
    assertEquals(mapOf("mslMasterTokenCbor" to "bWFzdGVy"), variablesOf(mutation))

    val success = parse(mutation, """
      {"ngpCreateGamingWebSocketAccessToken": {"__typename": "NGPCreateGamingWebSocketAccessTokenSuccess",
        "gamingWebSocketAccessToken": "tok", "nonceB64": "bm9uY2U="}}
    """).websocketAccessToken
    // The success shape fills credential and leaves fragment null; the failure shape below does
    // the reverse.
    assertEquals("NGPCreateGamingWebSocketAccessTokenSuccess", success.__typename)
    assertEquals(WebsocketAccessTokenMutation.Credential("tok", "bm9uY2U="), success.credential)
    assertNull(success.fragment)

    val failure = parse(mutation, """
      {"ngpCreateGamingWebSocketAccessToken": {"__typename": "NGPCreateGamingWebSocketAccessTokenFailure",
        "reason": "SOME_REASON"}}
    """).websocketAccessToken
    assertNull(failure.credential)
    // An unrecognized reason string maps to TokenState.UNKNOWN__ rather than failing the parse.
    assertEquals(TokenState.UNKNOWN__, failure.fragment!!.state)
  }

  @Test
  fun createSsoToken() {
    val mutation = NgpCreateSSOTokenMutation()
    // The mutation takes no variables, so the map is empty.
    assertEquals(emptyMap<String, Any?>(), variablesOf(mutation))
    assertEquals("sso-1", parse(mutation, """{"createSSOToken": "sso-1"}""").value)
  }

  /*
   * The unlock family has no operation class yet, so this reads a reply through its data adapter
   * only (success items: the error shapes' adapters hide a field name and are not exercised here).
   */
  @Test
  fun achievementUnlockReply() {
    val json = """
      {"ngpAchievement_unlock": [
        {"__typename": "NGPAchievement_UnlockSuccess", "achievementName": "first_win",
         "idempotentKey": "k-1", "unlockedAt": "2024-01-02T03:04:05Z"},
        {"__typename": "NGPAchievement_UnlockSuccess", "achievementName": "second_win",
         "idempotentKey": "k-2", "unlockedAt": "2024-01-03T03:04:05Z"}
      ]}
    """
    // obj() wraps the data adapter so it opens and closes the outer object itself, unlike
    // flowState above.
    val data = UnlockAchievementResponseAdapter.UnlockAchievementDataAdapter.obj().fromJson(
        BufferedSourceJsonReader(Buffer().writeUtf8(json)), CustomScalarAdapters.Empty)
    // Both list items parse in order. Each fills only the field for its __typename and leaves the
    // error fields null.
    assertEquals(2, data.unlockResults.size)
    val first = data.unlockResults[0]
    assertEquals("NGPAchievement_UnlockSuccess", first.__typename)
    assertEquals(UnlockSuccess("first_win", "k-1", "2024-01-02T03:04:05Z"), first.unlockSuccess)
    assertNull(first.unknownAchievementError)
    assertNull(first.archivedAchievementError)
    assertEquals("k-2", data.unlockResults[1].unlockSuccess!!.idempotentKey)
  }

  /*
   * markAchievementsAsRead (SystemMetricsCollector): the input list serializes as variable input;
   * success items parse (the error shapes take a hidden field name from the selection tree and are
   * not exercised here).
   */
  @Test
  fun markAchievementsAsRead() {
    // Each Platform serializes as an object with achievementName and idempotentKey, inside a list
    // under input.
    val mutation = SystemMetricsCollector(listOf(Platform("first_win", "k-1")))
    assertEquals(
        mapOf("input" to listOf(mapOf("achievementName" to "first_win", "idempotentKey" to "k-1"))),
        variablesOf(mutation))

    val data = parse(mutation, """
      {"ngpAchievement_unlockedMarkAsRead": [
        {"__typename": "NGPAchievement_MarkAsReadSuccess", "achievementName": "first_win",
         "idempotentKey": "k-1", "readAt": "2024-01-02T03:04:05Z"}
      ]}
    """)
    // data.metrics holds the list read from ngpAchievement_unlockedMarkAsRead. A success item
    // fills compositeMetrics and leaves keyedValue and namedValue null.
    assertEquals(1, data.metrics.size)
    val item = data.metrics[0]
    assertEquals("NGPAchievement_MarkAsReadSuccess", item.name)
    assertEquals(SystemMetricsCollector.CompositeMetrics("first_win", "k-1", "2024-01-02T03:04:05Z"), item.compositeMetrics)
    assertNull(item.keyedValue)
    assertNull(item.namedValue)
  }

  /*
   * pinotGamesSdkMenuPageNew (DeviceBatteryMetricsCollector): every property serializes, the fixed
   * counts included; the page's section list fragment is read from the same object as its
   * __typename, and a page type outside the fragment gets none.
   */
  @Test
  fun menuPage() {
    val flags = CpuFrequencyMetricsCollectorInitializer()
    // The same flags object serves as both primary and secondary input and is written as an empty
    // object each time. The two counts of 10 appear in the map even though no count is passed
    // here.
    val query = DeviceBatteryMetricsCollector(GameTrackingInfo(Optional.Absent, "t-1"), "Game:1", flags, flags)
    assertEquals(mapOf("gameTrackingInfo" to mapOf("trackingId" to "t-1"), "firstCount" to 10, "secondCount" to 10,
        "text" to "Game:1", "firstOptionalText" to null, "secondOptionalText" to null, "thirdOptionalText" to null,
        "primaryInput" to emptyMap<String, Any?>(), "secondaryInput" to emptyMap<String, Any?>()), variablesOf(query))

    val data = parse(query, """
      {"pinotGamesSdkMenuPageNew": {"__typename": "PinotDefaultGamesSdkPage", "id": "menu:Game:1",
        "sections": {"totalCount": 1, "edges": [{"__typename": "PinotSectionEdge", "id": "s-2", "cursor": "0", "node": null}],
          "pageInfo": {"hasNextPage": false, "hasPreviousPage": false}},
        "trackingInfo": {"__typename": "PinotGamesSdkPageTrackingInfo", "requestId": "t-1", "gameUnifiedEntityId": "Game:1"}},
       "globalAssets": [{"unifiedEntityId": "Game:2", "artwork": {"url": "https://a/2.png"}}]}
    """)
    // metrics!!.error!! is the page read through the fragment. page.diff()!!.set() yields the 1
    // from totalCount, set().CompositeMetrics() the page id, and
    // set().getMetrics()!!.CompositeMetrics() the tracking requestId.
    val page = data.metrics!!.error!!
    assertEquals(1, page.diff()!!.set())
    assertEquals("menu:Game:1", page.set().CompositeMetrics())
    assertEquals("t-1", page.set().getMetrics()!!.CompositeMetrics())
    // globalAssets becomes data.nodes: one Node per asset, with its artwork url held in Item.
    assertEquals(listOf(DeviceBatteryMetricsCollector.Node("Game:2", DeviceBatteryMetricsCollector.Item("https://a/2.png"))), data.nodes)

    // A page typename outside the fragment leaves error null, and a null globalAssets still
    // parses.
    assertNull(parse(query, """{"pinotGamesSdkMenuPageNew": {"__typename": "PinotDefaultHomePage"}, "globalAssets": null}""")
        .metrics!!.error)
  }

  @Test
  fun ngpProgressReadSlot() {
    val query = ProcFileReader("slot-1")
    // The slot name is the only variable.
    assertEquals(mapOf("slotName" to "slot-1"), variablesOf(query))

    val slot = parse(query, """
      {"ngpProgress_slot": {"__typename": "NGPProgress_Slot", "slotClientId": "slot-1",
        "currentSnapshot": {"__typename": "NGPProgress_Snapshot"}}}
    """).metric!!
    // For NGPProgress_Slot, name holds the typename, and series holds slotClientId as label and
    // the snapshot's typename as totals.total. check stays null.
    assertEquals("NGPProgress_Slot", slot.name)
    assertEquals("slot-1", slot.series!!.label)
    assertEquals("NGPProgress_Snapshot", slot.series!!.totals.total)
    assertNull(slot.check)

    // A validation error fills only check, with its description as the value.
    val error = parse(query, """
      {"ngpProgress_slot": {"__typename": "NGPProgress_ValidationError", "description": "bad slot"}}
    """).metric!!
    assertNull(error.series)
    assertEquals("bad slot", error.check!!.value)

    // A null slot gives a null metric rather than an exception.
    assertNull(parse(query, """{"ngpProgress_slot": null}""").metric)
  }

  @Test
  fun leaderboardPlayerCenteredEntries() {
    val query = LeaderboardPlayerCenteredEntriesQuery("weekly", 5)
    assertEquals(mapOf("leaderboardName" to "weekly", "maxEntries" to 5), variablesOf(query))

    val entries = parse(query, """
      {"ngpLeaderboard_previousOccurrence": {"__typename": "NGPLeaderboard", "name": "weekly",
        "playerCentricEntries": {"__typename": "NGPLeaderboard_EntriesConnection",
          "pageInfo": {"__typename": "PageInfo", "hasNextPage": true, "hasPreviousPage": false,
            "startCursor": "c0", "endCursor": "c1"},
          "edges": [{"node": {"__typename": "NGPLeaderboard_Entry", "id": "e1", "position": 1,
            "rank": 1, "statValue": 420, "player": {"id": "p1"}}}]}}}
    """).leaderboard!!.entries!!
    assertEquals("weekly", entries.name)
    // entry!!.fragment!! is the entries page. Its pageInfo is nested once more under pageInfo, and
    // each edge's node carries the entry with rank and player.
    val page = entries.entry!!.fragment!!
    assertEquals("c1", page.pageInfo.pageInfo.endCursor)
    val entry = page.edges.single().node.entry
    assertEquals(1, entry.rank)
    assertEquals("p1", entry.player.id)

    // A not-found typename still parses, but leaves entries null.
    assertNull(parse(query, """
      {"ngpLeaderboard_previousOccurrence": {"__typename": "NGPLeaderboard_NotFound"}}
    """).leaderboard!!.entries)
  }

  @Test
  fun leaderboardInfo() {
    val query = LeaderboardInfoQuery("weekly")
    assertEquals(mapOf("leaderboardName" to "weekly"), variablesOf(query))

    // name maps to details.id and totalPlayerEntries to count, and the recurring state's typename
    // is read through entry.
    val details = parse(query, """
      {"ngpLeaderboard": {"__typename": "NGPLeaderboard", "name": "weekly", "totalPlayerEntries": 12,
        "recurringState": {"__typename": "NGPLeaderboard_RecurringState"}}}
    """).leaderboard!!.details!!
    assertEquals("weekly", details.id)
    assertEquals(12, details.count)
    assertEquals("NGPLeaderboard_RecurringState", details.entry!!.leaderboardEntryFields.__typename)
  }

  @Test
  fun leaderboardMoreEntriesForwardPrevOccurrence() {
    val query = LeaderboardMoreEntriesForwardPrevOccurrenceQuery("weekly", 20, null)
    // A null after cursor is still written as null, so the map has three keys.
    assertEquals(mapOf("leaderboardName" to "weekly", "first" to 20, "after" to null), variablesOf(query))

    val entries = parse(query, """
      {"ngpLeaderboard_previousOccurrence": {"__typename": "NGPLeaderboard", "name": "weekly",
        "moreEntries": {"__typename": "NGPLeaderboard_EntriesConnection",
          "pageInfo": {"__typename": "PageInfo", "hasNextPage": false, "hasPreviousPage": true,
            "startCursor": "c2", "endCursor": "c3"}, "edges": []}}}
    """).leaderboard!!.entries!!
    assertEquals("weekly", entries.id)
    // Here the page sits under page.leaderboardPageFields, and an empty edges array parses to an
    // empty list.
    assertEquals(false, entries.page!!.leaderboardPageFields.pageInfo.pageInfo.hasNextPage)
    assertEquals(0, entries.page!!.leaderboardPageFields.edges.size)
  }

  @Test
  fun loginConfiguration() {
    val query = NgpLoginConfigurationQuery()
    assertEquals(emptyMap<String, Any?>(), variablesOf(query))

    val data = parse(query, """
      {"ngpLoginConfiguration": {"flowKey": "flow-1", "recaptchaConfiguration": null,
        "userLoginId": {"minLength": 5, "maxLength": 50, "validationPattern": ".+@.+"},
        "password": null, "supportsSignup": true, "startGuestMode": null,
        "welcomeDescription": {"value": "Welcome"}, "signIn": null},
       "countries": [{"phoneCodePrefix": "+1", "code": "US", "name": {"value": "United States"}}]}
    """)
    // flowKey maps to config.id, userLoginId.minLength to range.start, supportsSignup to enabled,
    // and welcomeDescription's value to collector.text. The countries list becomes data.metrics.
    val config = data.config!!
    assertEquals("flow-1", config.id)
    assertEquals(5, config.range!!.start)
    assertEquals(true, config.enabled)
    assertEquals("Welcome", config.collector!!.text)
    assertEquals(NgpLoginConfigurationQuery.Metric("+1", "US", NgpLoginConfigurationQuery.Detail("United States")),
        data.metrics!!.single())
  }

  /* The snapshot's one field has an empty response name in the selection set (b/ProcFileReader). */
  @Test
  fun progressGetSlotIds() {
    val query = NgpProgressGetSlotIdsQuery()
    assertEquals(emptyMap<String, Any?>(), variablesOf(query))

    val slots = parse(query, """
      {"ngpProgress_slots": [{"slotClientId": "slot-1", "currentSnapshot": {"": "snap-1"}},
                             {"slotClientId": "slot-2", "currentSnapshot": {"": "snap-2"}}]}
    """).slots
    // slotClientId maps to name, and the snapshot's single field maps to slotId.value.
    assertEquals(listOf("slot-1", "slot-2"), slots.map { it.name })
    assertEquals("snap-2", slots[1].slotId.value)
  }
  @Test
  fun playerByHandleAndRecommendedFriends() {
    // Only first is set on the connection. Optional.Present writes it, and no other connection
    // field appears in the map.
    val byHandle = CpuFrequencyMetricsCollectorInitializer(WiredConnection(first = Optional.Present("Ben#2")))
    assertEquals(mapOf("connection" to mapOf("first" to "Ben#2")), variablesOf(byHandle))
    val found = parse(byHandle, """{"metric": {"__typename": "NGPPlayer", "payload": {"id": "ben"}}}""").metric!!
    assertEquals("ben", found.payload!!.id)
    // A not-found typename leaves payload null while metric itself is still present.
    assertNull(parse(byHandle, """{"metric": {"__typename": "NGPPlayerNotFoundError"}}""").metric!!.payload)

    // A known recommendationReason maps to its NetflixTraceCategory constant, and a null list item
    // stays null in diffs.
    val recommended = parse(CpuFrequencyMetrics(), """
      {"ngpCurrentPlayer": {"__typename": "NGPCurrentPlayer", "id": "ana", "friendshipRecommendations":
        [{"recommendationReason": "GAME_INTERACTION", "player": {"__typename": "NGPPlayer"}}, null]}}
    """).metric!!.composite
    assertEquals("ana", recommended.name)
    assertEquals(listOf(NetflixTraceCategory.GAME_INTERACTION, null), recommended.diffs.map { it?.category })
  }
}
