/*
 * Handles one message from the server; type names the message type it handles.
 */
package com.netflix.mediaclient.service.nrts.client.handler

interface ResponseHandler {
    val type: String

    fun execute()
}
