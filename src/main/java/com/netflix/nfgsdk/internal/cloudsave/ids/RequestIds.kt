/*
 * Hands out request ids: a fresh random UUID string per request.
 */
package com.netflix.nfgsdk.internal.cloudsave.ids

import java.util.UUID

object RequestIds {
    fun newRequestId(): String = UUID.randomUUID().toString()
}
