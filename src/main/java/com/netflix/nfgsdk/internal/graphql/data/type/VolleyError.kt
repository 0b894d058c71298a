/*
 * Exposes the Apollo ObjectType IrmaAppIconEntityTreatment, declared as implementing the three
 * interface types read from addContext, reportOnDiscreteEvent and GuestModeSetupEnd.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType
import com.apollographql.apollo3.api.ObjectType

public class VolleyError {
  public companion object {
    public val irmaAppIconEntityTreatment: ObjectType = ObjectType("IrmaAppIconEntityTreatment", implements = listOf<InterfaceType>(addContext.type, reportOnDiscreteEvent.type, GuestModeSetupEnd.type))
  }
}
