/*
 * Holds an Apollo Optional ControllerCharacteristics and an Optional Boolean flag; the no-argument
 * public constructor leaves both Absent.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

public data class WebViewDebug private constructor(
  public val controllerCharacteristics: Optional<ControllerCharacteristics?>,
  public val flag: Optional<Boolean?>
) {
  public constructor() : this(Optional.Absent, Optional.Absent)

  override fun toString(): String = "WebViewDebug(putMetric=$controllerCharacteristics, getMetric=$flag)"
}
