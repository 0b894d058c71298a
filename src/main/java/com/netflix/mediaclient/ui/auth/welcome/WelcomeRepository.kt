/*
 * Where the kids welcome screen gets its server image.
 */
package com.netflix.mediaclient.ui.auth.welcome

interface WelcomeRepository {
    suspend fun fetchKidsImageUrl(): KidsImageUrlData
}
