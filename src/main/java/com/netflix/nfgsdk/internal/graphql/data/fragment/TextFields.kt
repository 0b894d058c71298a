/*
 * Names the localized-string fragment data (one nullable value, the fields of
 * LocalizedStringSelections) under the name the consent and signup-flow fragments use; the class
 * is readProcFile.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

typealias TextFields = readProcFile
