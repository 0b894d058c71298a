/*
 * One log line put together before it is written: an optional tag, the message and an optional
 * throwable.
 */
package com.netflix.mediaclient

class LogEntry(private val tag: String? = null) {
    private var message: String? = null
    private var throwable: Throwable? = null

    fun getTag(): String? = tag

    fun getMessage(): String? = message

    fun setMessage(message: String?) {
        this.message = message
    }

    fun getThrowable(): Throwable? = throwable

    fun setThrowable(throwable: Throwable?) {
        this.throwable = throwable
    }
}
