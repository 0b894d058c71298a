/*
 * Outcome of one cloud-save request to the server: its code, the slot, the content (the sent
 * content on success, the server's copy on a conflict or read), an error message, the session,
 * the slot's version on the server and the response's request id.
 */
package com.netflix.nfgsdk.internal.cloudsave.remote

import com.netflix.nfgsdk.internal.cloudsave.CloudSaveErrorCode

internal data class CloudSaveResult(
    val errorCode: CloudSaveErrorCode,
    val slotId: String,
    val slotName: String?,
    val data: String?,
    val errorMessage: String?,
    val session: String?,
    val version: String?,
    val requestId: String?
)
