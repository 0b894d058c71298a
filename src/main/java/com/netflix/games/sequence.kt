/*
 * Helpers over lists of NetflixResults: sequence turns them into one result holding every value,
 * or the first error; valuesOrEmpty reads the values of such a result, or none after an error.
 */
package com.netflix.games

fun <T> List<NetflixResult<T>>.sequence(): NetflixResult<List<T>> {
    firstOrNull { it.error != null }?.let { return NetflixResult.withError(it.error) }
    return NetflixResult.withData(map { it.data })
}

fun <T> NetflixResult<List<T>>.valuesOrEmpty(): List<T> = data ?: emptyList()
