/*
 * One subscribed topic under the id the server's messages name it by. The checkpoint is the
 * updatedAt of the last event received, sent with the next subscribe request so that the server
 * resends what came after it; status is the server's last answer to the subscribe request.
 */
package com.netflix.mediaclient.service.nrts.client.core

import com.netflix.mediaclient.service.nrts.model.Topic

class Subscription(val id: String, private val topic: Topic) {
    @Volatile
    var checkpoint: Long = 0
        private set

    @Volatile
    var status: String? = null

    fun getTopic(): Topic = topic

    fun updateCheckpoint(checkpoint: Long) {
        this.checkpoint = checkpoint
    }
}
