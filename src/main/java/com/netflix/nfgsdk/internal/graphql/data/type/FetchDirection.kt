/*
 * Exposes a shared Apollo descriptor for the GraphQL object type SSOTokenNotRenewed.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class FetchDirection {
  public companion object {
    public val ssoTokenNotRenewed: ObjectType = ObjectType("SSOTokenNotRenewed")
  }
}
