/*
 * What a finished NetflixActivity reports to the caller waiting on its session key
 * (NetflixActivityResultHolder).
 */
package com.netflix.mediaclient.ui

sealed class NetflixActivityResult {
    /** The screen ended its UI flow. */
    object EndUiFlow : NetflixActivityResult()

    /** The screen finished without giving a result. */
    object EndWithMissingResult : NetflixActivityResult()
}
