/*
 * The session and request context a player's cloud-save requests carry to the server, set with
 * OperationQueueManager.setSession.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

internal class TokenHolder(val session: String, val requestContext: String)
