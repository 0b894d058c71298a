/*
 * Names the progress snapshot fragment selections (id, creation timestamp and inline base64
 * content) under the name the progress slot selections use; the object is FileEntrySelections.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

typealias ProgressSnapshotFragments = FileEntrySelections
