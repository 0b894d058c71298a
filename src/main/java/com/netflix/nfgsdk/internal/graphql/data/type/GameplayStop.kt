/*
 * Maps the GraphQL enum NGPProfileSwitchFailureReason to Kotlin constants, each carrying its
 * schema label as a string. fromLabel turns a label received from the server back into a constant.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

public enum class GameplayStop(
  public val label: String,
) {
  PASSPORT_NOT_AVAILABLE(label = "PASSPORT_NOT_AVAILABLE"),
  PASSPORT_INVALID(label = "PASSPORT_INVALID"),
  PROFILE_ACCESS_PIN_NOT_SUPPLIED(label = "PROFILE_ACCESS_PIN_NOT_SUPPLIED"),
  PROFILE_ACCCESS_PIN_INCORRECT(label = "PROFILE_ACCCESS_PIN_INCORRECT"),
  /**
   * PROFILE_ACCCESS_PIN_INCORRECT and this constant have separate labels, so code that matches one
   * of them never matches the other.
   */
  PROFILE_ACCESS_PIN_INCORRECT(label = "PROFILE_ACCESS_PIN_INCORRECT"),
  UNEXPECTED_INTERNAL_FAILURE(label = "UNEXPECTED_INTERNAL_FAILURE"),
  FAILED_TO_SET_PASSPORT_IN_RESPONSE_HEADER(label = "FAILED_TO_SET_PASSPORT_IN_RESPONSE_HEADER"),
  CUSTOMER_LOOKUP_FAILURE(label = "CUSTOMER_LOOKUP_FAILURE"),
  CUSTOMER_NOT_FOUND(label = "CUSTOMER_NOT_FOUND"),
  GAMER_ID_CREATION_FAILURE(label = "GAMER_ID_CREATION_FAILURE"),
  AUTHORIZATION_FAILURE(label = "AUTHORIZATION_FAILURE"),
  GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD(label =
      "GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD"),
  FAILED_TO_CREATE_GAMER_ACCESS_TOKEN(label = "FAILED_TO_CREATE_GAMER_ACCESS_TOKEN"),
  PROFILE_NOT_MATURE_ENOUGH(label = "PROFILE_NOT_MATURE_ENOUGH"),
  PROFILE_DELETED(label = "PROFILE_DELETED"),
  /**
   * Fallback constant for any label this enum does not list.
   */
  UNKNOWN__(label = "UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("NGPProfileSwitchFailureReason")

    /**
     * Searches entries in declaration order for an exact, case-sensitive label match. Any other
     * string, such as "profile_deleted", returns UNKNOWN__ instead of throwing.
     */
    public fun fromLabel(`value`: String): GameplayStop = entries.firstOrNull {
           it.label == value
         } ?: UNKNOWN__
  }
}
