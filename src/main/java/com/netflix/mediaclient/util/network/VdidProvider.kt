/*
 * The visitor device id (VDID) the push socket sends as the nfvdid cookie. Nothing in this build
 * issues one (the MSL layer is a plain-HTTP stand-in), so there is none and no cookie goes out.
 */
package com.netflix.mediaclient.util.network

object VdidProvider {
    fun getVdid(): String? = null
}
