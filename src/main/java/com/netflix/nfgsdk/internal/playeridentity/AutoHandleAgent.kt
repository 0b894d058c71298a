/*
 * Declares an agent whose suspending load and refresh calls each return an
 * AutoHandleRequest.Result, plus a readiness check, a SetHandleRequest.Result callback and a clear
 * operation.
 */
package com.netflix.nfgsdk.internal.playeridentity

import com.netflix.nfgsdk.internal.playeridentity.network.AutoHandleRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest

interface AutoHandleAgent {
    fun isReady(): Boolean
    suspend fun loadHandle(): AutoHandleRequest.Result
    suspend fun refreshHandle(): AutoHandleRequest.Result
    fun onResult(result: SetHandleRequest.Result)
    fun clear()
}
