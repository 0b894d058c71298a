/*
 * The platform's components and its agents stand in one registry; NetflixPlatform.getRegistry()
 * returns it under this name.
 */
package com.netflix.mediaclient.service

typealias ComponentRegistry = AgentRegistry
