/*
 * The error screen's binding under the name SdkErrorFragment uses: Utilities binds sdk_error_fragment.
 */
package com.netflix.nfgsdk.databinding

typealias SdkErrorLayoutBinding = Utilities
