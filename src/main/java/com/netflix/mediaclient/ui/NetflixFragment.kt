/*
 * Base of the fragments shown inside the SDK's NetflixActivity screens.
 */
package com.netflix.mediaclient.ui

import androidx.fragment.app.Fragment

abstract class NetflixFragment : Fragment()
