/*
 * Carries a required consent key and its accepted flag as an immutable value with field-wise
 * equality and hashing.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

public class StatefulSystemMetricsCollector(
  public val consentKey: String,
  public val accepted: Boolean,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StatefulSystemMetricsCollector) return false
    if (consentKey != other.consentKey) return false
    if (accepted != other.accepted) return false
    return true
  }

  override fun hashCode(): Int {
    var result = consentKey.hashCode()
    // Multiplying by 31 makes the hash depend on field order; for example, key hash h with
    // accepted true gives 31*h + 1231.
    result = 31 * result + accepted.hashCode()
    return result
  }

  override fun toString(): String = "AcquisitionConsentAcceptance(consentKey=$consentKey, accepted=$accepted)"
}
