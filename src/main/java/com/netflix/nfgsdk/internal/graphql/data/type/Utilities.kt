/*
 * Exposes the Apollo ObjectType for the schema type AndroidGameInstallation, declared without
 * interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class Utilities {
  public companion object {
    public val androidGameInstallation: ObjectType = ObjectType("AndroidGameInstallation")
  }
}
