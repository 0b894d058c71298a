/*
 * Checks, per operation family, that the operation's variables serialize and that a response
 * written from its selection set parses through the operation's own adapter.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.api.json.MapJsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.UnlockAchievementResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.model.UnlockSuccess
import com.netflix.nfgsdk.internal.graphql.data.type.Platform
import com.netflix.nfgsdk.internal.graphql.data.type.TokenState
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class OperationAdaptersTest {

  private fun variablesOf(operation: Operation<*>): Map<String, Any?> {
    val writer = MapJsonWriter()
    writer.beginObject()
    operation.serializeVariables(writer, CustomScalarAdapters.Empty)
    writer.endObject()
    @Suppress("UNCHECKED_CAST")
    return writer.root() as Map<String, Any?>
  }

  private fun <D : Operation.Data> parse(operation: Operation<D>, json: String): D =
      operation.adapter().fromJson(BufferedSourceJsonReader(Buffer().writeUtf8(json)), CustomScalarAdapters.Empty)

  @Test
  fun websocketAccessToken() {
    val mutation = WebsocketAccessTokenMutation("bWFzdGVy")
    assertEquals(mapOf("mslMasterTokenCbor" to "bWFzdGVy"), variablesOf(mutation))

    val success = parse(mutation, """
      {"ngpCreateGamingWebSocketAccessToken": {"__typename": "NGPCreateGamingWebSocketAccessTokenSuccess",
        "gamingWebSocketAccessToken": "tok", "nonceB64": "bm9uY2U="}}
    """).websocketAccessToken
    assertEquals("NGPCreateGamingWebSocketAccessTokenSuccess", success.__typename)
    assertEquals(WebsocketAccessTokenMutation.Credential("tok", "bm9uY2U="), success.credential)
    assertNull(success.fragment)

    val failure = parse(mutation, """
      {"ngpCreateGamingWebSocketAccessToken": {"__typename": "NGPCreateGamingWebSocketAccessTokenFailure",
        "reason": "SOME_REASON"}}
    """).websocketAccessToken
    assertNull(failure.credential)
    assertEquals(TokenState.UNKNOWN__, failure.fragment!!.state)
  }

  @Test
  fun createSsoToken() {
    val mutation = NgpCreateSSOTokenMutation()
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
    val data = UnlockAchievementResponseAdapter.UnlockAchievementDataAdapter.obj().fromJson(
        BufferedSourceJsonReader(Buffer().writeUtf8(json)), CustomScalarAdapters.Empty)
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
    assertEquals(1, data.metrics.size)
    val item = data.metrics[0]
    assertEquals("NGPAchievement_MarkAsReadSuccess", item.name)
    assertEquals(SystemMetricsCollector.CompositeMetrics("first_win", "k-1", "2024-01-02T03:04:05Z"), item.compositeMetrics)
    assertNull(item.keyedValue)
    assertNull(item.namedValue)
  }

  @Test
  fun ngpProgressReadSlot() {
    val query = ProcFileReader("slot-1")
    assertEquals(mapOf("slotName" to "slot-1"), variablesOf(query))

    val slot = parse(query, """
      {"ngpProgress_slot": {"__typename": "NGPProgress_Slot", "slotClientId": "slot-1",
        "currentSnapshot": {"__typename": "NGPProgress_Snapshot"}}}
    """).metric!!
    assertEquals("NGPProgress_Slot", slot.name)
    assertEquals("slot-1", slot.series!!.label)
    assertEquals("NGPProgress_Snapshot", slot.series!!.totals.total)
    assertNull(slot.check)

    val error = parse(query, """
      {"ngpProgress_slot": {"__typename": "NGPProgress_ValidationError", "description": "bad slot"}}
    """).metric!!
    assertNull(error.series)
    assertEquals("bad slot", error.check!!.value)

    assertNull(parse(query, """{"ngpProgress_slot": null}""").metric)
  }
}
