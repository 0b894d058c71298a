/*
 * Carries a mutable per-request on/off flag in an Apollo ExecutionContext, looked up through its
 * companion Key.
 */
package com.netflix.nfgsdk.internal.graphql.impl.request

import com.apollographql.apollo3.api.ExecutionContext

// The constructor argument sets the flag's initial state.
class RequestFlagElement(value: Boolean) : ExecutionContext.Element {
    companion object Key : ExecutionContext.Key<RequestFlagElement>

    /**
     * Public mutable field, so the flag can be switched off after the element has been created.
     */
    @JvmField
    var enabled = value
    override val key: ExecutionContext.Key<RequestFlagElement>
        get() = Key
}
