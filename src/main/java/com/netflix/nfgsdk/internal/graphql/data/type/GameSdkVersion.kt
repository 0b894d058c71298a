/*
 * Exposes an Apollo ObjectType for NGPPlayerPrivacy_Block, declared with no implemented
 * interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class GameSdkVersion {
  public companion object {
    public val type: ObjectType = ObjectType(name = "NGPPlayerPrivacy_Block")
  }
}
