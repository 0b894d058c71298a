/*
 * Value holder of two required strings; it is compared, hashed and printed from both of them.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

class Platform(
  val achievementName: String,
  val idempotentKey: String,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Platform) return false
    if (achievementName != other.achievementName) return false
    if (idempotentKey != other.idempotentKey) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is 31 * achievementName.hashCode() + idempotentKey.hashCode(), so field hashes of 2
    // and 5 give 67, and large values wrap on Int overflow.
    var result = achievementName.hashCode()
    result = 31 * result + (idempotentKey.hashCode())
    return result
  }

  override fun toString(): String =
      "NGPAchievement_MarkAsReadInput(achievementName=$achievementName, idempotentKey=$idempotentKey)"
}
