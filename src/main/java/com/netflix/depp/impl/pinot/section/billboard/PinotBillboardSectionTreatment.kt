/*
 * Supplies the billboard section treatment as a composable that emits its content slot directly,
 * without using the pin, omni or section data to change what appears.
 */
package com.netflix.depp.impl.pinot.section.billboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.api.OmniStandardCloseOutPin
import com.netflix.depp.api.Pin
import com.netflix.depp.impl.pinot.model.ServerElementSectionData

/**
 * Billboard section treatment; it renders the given [content] as is.
 */
@Composable
fun PinotBillboardSectionTreatment(
    pin: Pin,
    omni: OmniStandardCloseOutPin,
    sectionData: ServerElementSectionData,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The content lambda runs inside the caller's composition scope, so its own layout decides
    // placement.
    content()
}
