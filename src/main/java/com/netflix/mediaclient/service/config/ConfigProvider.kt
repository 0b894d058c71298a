/*
 * The SDK configuration as crash reporting is handed it; crash reporting reads none of it yet.
 */
package com.netflix.mediaclient.service.config

interface ConfigProvider
