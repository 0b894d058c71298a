/*
 * Implements the signature test for SystemMetricsLoggerDelegate. It parses each APK content signer
 * as an X.509 certificate with one shared factory and logs the issuer. The package is accepted as
 * soon as an issuer name contains "netflix" in any letter case.
 */
package com.netflix.mediaclient.util

import android.content.pm.PackageInfo
import android.content.pm.Signature

import com.netflix.mediaclient.Log

import java.io.ByteArrayInputStream
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

class SystemMetricsLoggerDelegateSetGetMetric internal constructor() : SystemMetricsLoggerDelegate.putMetric {
    @JvmField
    val diff: CertificateFactory = CertificateFactory.getInstance("X.509")

    // Accepts the package when any signer certificate has an issuer name containing "netflix".
    override fun diff(packageInfo: PackageInfo): Boolean {
        // signingInfo is null when signing certificates were not requested, leaving nothing to
        // loop over, so the method returns false.
        val signingInfo = packageInfo.signingInfo
        val signatures: Array<Signature>? = signingInfo?.apkContentsSigners
        signatures?.forEach {
            val inputStream = ByteArrayInputStream(it.toByteArray())
            val certificate = diff.generateCertificate(inputStream) as X509Certificate

            val issuerName = certificate.issuerDN.name
            Log.debug("nf_GameConfigurationChecks", "Certificate Issuer Name: $issuerName")
            if (issuerName.lowercase().contains("netflix")) {
                return true
            }
        }
        return false
    }
}
