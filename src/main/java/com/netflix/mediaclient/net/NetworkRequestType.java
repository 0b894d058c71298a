/*
 * The kind of traffic a request carries, which its log lines name.
 */
package com.netflix.mediaclient.net;

public enum NetworkRequestType {
    BROWSE,
    LOG_CLV2
}
