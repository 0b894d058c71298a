/*
 * GraphQL enum ImageSize: the size of the profile images a login asks the service for.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

enum class ImageSizeType(val rawValue: String) {
  SQUARE_64("SQUARE_64"),
  SQUARE_320("SQUARE_320"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun fromValue(rawValue: String): ImageSizeType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
