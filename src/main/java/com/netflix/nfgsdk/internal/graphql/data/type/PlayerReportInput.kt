/*
 * GraphQL input object PlayerReportInput, with the fields its input adapter writes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * Each of the eight fields defaults to Optional.Absent, which marks it as not given and differs
 * from Optional.Present(null), an explicit null. A report naming only the game and reason is
 * PlayerReportInput(gameId = Optional.Present("g1"), reason = Optional.Present("spam")), and the
 * other six stay Absent. The fields are private, so reading goes through the functions below.
 */
data class PlayerReportInput(
  private val gameId: Optional<String?> = Optional.Absent,
  private val playerProfileId: Optional<String?> = Optional.Absent,
  private val playerUCID: Optional<String?> = Optional.Absent,
  private val gameHandle: Optional<String?> = Optional.Absent,
  private val gameName: Optional<String?> = Optional.Absent,
  private val reason: Optional<String?> = Optional.Absent,
  private val isInappropriateBehavior: Optional<Boolean?> = Optional.Absent,
  private val isInappropriateGameHandle: Optional<Boolean?> = Optional.Absent,
) {
  /**
   * Each accessor returns its field's Optional as stored, without unwrapping, so callers must
   * still tell Absent from Present.
   */
  fun gameId(): Optional<String?> = gameId
  fun playerProfileId(): Optional<String?> = playerProfileId
  fun playerUCID(): Optional<String?> = playerUCID
  fun gameHandle(): Optional<String?> = gameHandle
  fun gameName(): Optional<String?> = gameName
  fun reason(): Optional<String?> = reason
  fun isInappropriateBehavior(): Optional<Boolean?> = isInappropriateBehavior
  fun isInappropriateGameHandle(): Optional<Boolean?> = isInappropriateGameHandle
}
