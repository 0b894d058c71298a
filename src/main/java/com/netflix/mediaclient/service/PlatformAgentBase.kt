/*
 * The name the user agent gives the platform's agent base: the same class as BaseAgent.
 */
package com.netflix.mediaclient.service

typealias PlatformAgentBase = BaseAgent
