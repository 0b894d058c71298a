/*
 * The device's ESN, the identity MSL device authentication gives it.
 */
package com.netflix.mediaclient.service.deviceauth

class EsnProvider(val esn: String)
