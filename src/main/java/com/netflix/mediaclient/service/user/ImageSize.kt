/*
 * The size of the profile images a login asks the service for; value is the name the service
 * gives it.
 */
package com.netflix.mediaclient.service.user

enum class ImageSize(val value: String) {
    SIZE_64("SQUARE_64"),
    SIZE_320("SQUARE_320"),
}

/** The name the headless login commands give the image size. */
typealias LoginDataSource = ImageSize
