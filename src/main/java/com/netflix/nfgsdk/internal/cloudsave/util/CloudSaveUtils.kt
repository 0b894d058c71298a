/*
 * Helpers of the cloud-save requests: Base64 forms of slot content (as text and as bytes) and the
 * result of a failed request.
 */
package com.netflix.nfgsdk.internal.cloudsave.util

import android.util.Base64
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveErrorCode
import com.netflix.nfgsdk.internal.cloudsave.remote.CloudSaveResult

internal object CloudSaveUtils {
    /** Base64 of the bytes; empty text for null. */
    fun encode(data: ByteArray?): String =
        if (data == null) "" else Base64.encodeToString(data, Base64.NO_WRAP)

    /** Bytes of Base64 text; null for null or text that is not Base64. */
    fun decode(data: String?): ByteArray? =
        data?.let { runCatching { Base64.decode(it, Base64.NO_WRAP) }.getOrNull() }

    /** Base64 of the text's UTF-8 bytes. */
    fun encodeText(content: String): String = encode(content.toByteArray(Charsets.UTF_8))

    fun errorResult(
        slotId: String,
        session: String?,
        code: CloudSaveErrorCode,
        data: String?,
        errorMessage: String?,
        requestId: String?
    ): CloudSaveResult = CloudSaveResult(code, slotId, null, data, errorMessage, session, null, requestId)
}
