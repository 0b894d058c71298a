/*
 * The MSL credentials of one user: the user id under which the MSL store keeps that user's tokens.
 */
package com.netflix.mediaclient.service.msl

open class MSLUserCredentialRegistry(private val userId: String?) {
    fun getUserId(): String? = userId
}
