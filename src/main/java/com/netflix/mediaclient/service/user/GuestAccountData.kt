/*
 * Holds one guest account's id, country, optional email, token, profile and avatar, plus PIN and
 * new-account flags; toString prints every field under other labels.
 */
package com.netflix.mediaclient.service.user

data class GuestAccountData(
	val id: String,
	val email: String?,
	val token: String?,
	val profile: String?,
	val avatar: String?,
	val country: String,
	val hasPin: Boolean,
	val isNew: Boolean,
) {
	override fun toString(): String =
		"GuestAccountData(CompositeMetrics=$id, set=$email, putMetric=$token, diff=$profile, getMetric=$avatar, getMetrics=$country, equals=$hasPin, setIsValid=$isNew)"
}
