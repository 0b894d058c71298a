/*
 * Hands out the store the games on this device share (null on a device without it).
 */
package com.netflix.nfgsdk.internal.storage

interface StoreProvider {
    fun getNgpStoreApi(): NgpStoreApi?
}
