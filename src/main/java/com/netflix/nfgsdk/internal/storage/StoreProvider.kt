/*
 * Hands out the shared Netflix games store (null on a device without it).
 */
package com.netflix.nfgsdk.internal.storage

interface StoreProvider {
    fun getNgpStoreApi(): NgpStoreApi?
}
