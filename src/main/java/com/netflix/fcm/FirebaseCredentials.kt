package com.netflix.fcm

/**
 * Data class to hold Firebase credentials
 * @param apiKey Firebase API key
 * @param applicationId Application ID
 * @param projectId Project ID
 * @param gcmSenderId GCM Sender ID, may be null
 */
data class FirebaseCredentials(
    val apiKey: String,
    val applicationId: String,
    val projectId: String,
    val gcmSenderId: String?,
)
