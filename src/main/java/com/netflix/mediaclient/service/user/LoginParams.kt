/*
 * Models the parameter sets for a login request, each carrying an auth type, a retry count and a
 * timeout in milliseconds. Every subclass overrides retryCount and timeoutMillis with its own
 * property and passes that same value into the base constructor, so the base getters and the
 * overriding properties agree. Password and OAuth2Params are data classes whose generated equality covers
 * their constructor properties. Default has no auth type, starts at zero retries and zero timeout,
 * keeps both values mutable and holds login data, with hand-written equality over those three
 * values.
 */
package com.netflix.mediaclient.service.user

import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.service.user.login.LoginData

sealed class LoginParams(
    val authType: AuthType?,
    private val defaultRetryCount: Int,
    private val defaultTimeoutMillis: Long,
) {
    /**
     * Returns the constructor value unless a subclass overrides it, as all three subclasses here
     * do.
     */
    open val retryCount: Int
        get() = defaultRetryCount
    open val timeoutMillis: Long
        get() = defaultTimeoutMillis

    /**
     * Params for login with a password.
     */
    data class Password constructor(
        val username: String,
        val password: String,
        val email: String? = null,
        @JvmField val token: String? = null,
        @JvmField val rememberMe: Boolean = false,
        val attempts: Int = 0,
        val avatarUrl: String? = null,
        val country: String? = null,
        val metrics: ImageSize? = ImageSize.SIZE_320,
        val isKids: Boolean = false,
        val isNew: Boolean = false,
        override val retryCount: Int = 1,
        override val timeoutMillis: Long = 200,
        val autoSelectProfile: Boolean = false,
        val autoSetHandle: Boolean = false,
    ) : LoginParams(
        authType = AuthType.password,
        defaultRetryCount = retryCount,
        defaultTimeoutMillis = timeoutMillis
    ) {
        /** After sign-in, select the first non-kids profile, and give it a handle if it has none. */
        fun shouldAutoSelectProfile(): Boolean = autoSelectProfile

        fun shouldAutoSetHandle(): Boolean = autoSetHandle

        /**
         * Lists the first thirteen properties in declaration order, each under a label other than
         * its own name.
         */
        override fun toString(): String =
            "CompositeMetrics(set=$username, putMetric=$password, diff=$email, getMetric=$token, CompositeMetrics=$rememberMe, getMetrics=$attempts, setIsValid=$avatarUrl, isValid=$country, toString=$metrics, equals=$isKids, CompositeMetricsCollector=$isNew, getSnapshot=$retryCount, CompositeMetricsCollectorBuilder=$timeoutMillis)"
    }

    /**
     * Params for OAuth2 login: the sign-in flow the login URL named and the code its page handed back.
     */
    data class OAuth2Params constructor(
        val flow: String,
        val userContext: String,
        val imageSize: ImageSize? = ImageSize.SIZE_320,
        override val retryCount: Int = 4,
        override val timeoutMillis: Long = 200,
    ) : LoginParams(
        authType = AuthType.oAuth2,
        defaultRetryCount = retryCount,
        defaultTimeoutMillis = timeoutMillis
    ) {
        override fun toString(): String =
            "set(getMetric=$flow, putMetric=$userContext, CompositeMetrics=$imageSize, set=$retryCount, diff=$timeoutMillis)"
    }

    /**
     * Begins with a null auth type and zeros for retries and timeout; the mutable overrides below
     * are where those values change.
     */
    class Default protected constructor() : LoginParams(
        authType = null,
        defaultRetryCount = 0,
        defaultTimeoutMillis = 0,
    ) {
        override var retryCount: Int = 0
        override var timeoutMillis: Long = 0
        /**
         * Must be assigned before equals, hashCode or toString runs, because each reads it and
         * reading a lateinit property before assignment throws.
         */
        lateinit var metrics: LoginData

        /**
         * Checks identity first, then the same three values that hashCode combines, so equal
         * instances always hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Default) return false
            if (retryCount != other.retryCount) return false
            if (timeoutMillis != other.timeoutMillis) return false
            return metrics == other.metrics
        }

        /**
         * With retryCount 2 and timeoutMillis 0 this gives (2*31 + 0)*31 = 1922, plus the hash of
         * the login data.
         */
        override fun hashCode(): Int =
            (retryCount.hashCode() * 31 + timeoutMillis.hashCode()) * 31 + metrics.hashCode()

        override fun toString(): String =
            "putMetric(set=$retryCount, diff=$timeoutMillis, putMetric=$metrics)"

        companion object {
            const val DEFAULT_SIZE = 8
        }
    }
}
