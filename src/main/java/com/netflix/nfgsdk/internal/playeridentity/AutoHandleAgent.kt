/*
 * The agent that supplies auto-generated handles: the next one (prefetched when it can be), a fresh
 * one, whether to suggest one to the current profile and marking that suggestion shown, and the
 * outcome of saving a handle.
 */
package com.netflix.nfgsdk.internal.playeridentity

import com.netflix.nfgsdk.internal.playeridentity.network.GetHandleRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest

interface AutoHandleAgent {
    suspend fun nextAutoHandle(): GetHandleRequest.Response
    suspend fun fetchAutoHandle(): GetHandleRequest.Response
    fun shouldSuggestHandle(): Boolean
    fun persistTooltipShown()
    fun onHandleResult(result: SetHandleRequest.Result)
}
