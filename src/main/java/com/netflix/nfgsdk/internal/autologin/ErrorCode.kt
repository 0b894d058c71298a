/*
 * How an auto-login token request ended.
 */
package com.netflix.nfgsdk.internal.autologin

enum class ErrorCode {
    None,
    Network,
    Unknown,
}
