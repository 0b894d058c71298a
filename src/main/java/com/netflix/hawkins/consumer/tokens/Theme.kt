/*
 * The two themes the design tokens resolve against.
 */
package com.netflix.hawkins.consumer.tokens

enum class Theme {
    Dark,
    Light,
}
