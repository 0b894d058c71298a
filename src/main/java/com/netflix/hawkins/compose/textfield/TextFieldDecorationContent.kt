/*
 * Compose calls this with the inner field lambda, a Composer and a changed mask. It then either
 * skips the group or passes that lambda to TextFieldDecoration.decorationBox, along with the
 * stored value, flags, slot lambdas, shape and colors, using the Default decoration type. The
 * captured state is fixed at construction, so the inner lambda is the only input whose change is
 * tracked here.
 */
package com.netflix.hawkins.compose.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.sourceInformation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.VisualTransformation
import com.netflix.hawkins.compose.decoration.DecorationType
import com.netflix.hawkins.compose.decoration.InputColors
import com.netflix.hawkins.consumer.component.input.InputMode
import com.netflix.hawkins.consumer.component.input.InputStyleHolder

// Composable content that draws the decoration box around the inner text field.
internal class TextFieldDecorationContent(
    private val value: String,
    private val readOnly: Boolean,
    private val multiline: Boolean,
    private val visualTransformation: VisualTransformation,
    private val interactionSource: MutableInteractionSource,
    private val inputMode: InputMode?,
    private val styleHolder: InputStyleHolder?,
    private val isError: Boolean,
    private val leadingIcon: ((Composer, Int) -> Unit)?,
    private val trailingIcon: ((Composer, Int) -> Unit)?,
    private val supportingText: ((Composer, Int) -> Unit)?,
    private val placeholder: ((Composer, Int) -> Unit)?,
    private val label: ((Composer, Int) -> Unit)?,
    private val prefix: ((Composer, Int) -> Unit)?,
    private val suffix: ((Composer, Int) -> Unit)?,
    private val shape: Shape,
    private val colors: InputColors
) : Function3<(Composer, Int) -> Unit, Composer, Int, Unit> {

    override fun invoke(it: (Composer, Int) -> Unit, composer: Composer, changed: Int) {
        sourceInformation(composer, "C132@6421L892:HawkinsTextField.kt#cfylve")
        var dirty = changed
        // Bits 1 to 3 (mask 0xe) hold the change state of it, and 0 means unknown. In that case
        // changedInstance decides, adding 4 for a changed instance or 2 for an unchanged one. For
        // example, changed = 0 with the same instance as before gives dirty = 2, and 2 and 0x5b
        // equals 2, not 18.
        if ((dirty and 0xe) == 0) {
            dirty = dirty or (if (composer.changedInstance(it)) 4 else 2)
        }
        // Skip when nothing relevant changed and the composer allows skipping.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // (dirty shl 6) and 0x380 moves the 3-bit state of it from bits 1 to 3 up to bits 7 to
            // 9, which is the slot of the third argument passed here. The or 6 fills the slot of
            // the first argument, the constant DecorationType.Default. For example, dirty = 2
            // gives 0x80 or 6 = 0x86.
            TextFieldDecoration.decorationBox(DecorationType.Default, value, it, readOnly, multiline, visualTransformation, interactionSource, inputMode, styleHolder, isError, leadingIcon, trailingIcon, supportingText, placeholder, label, prefix, suffix, shape, colors, null, null, composer, ((dirty shl 6) and 0x380) or 6, 0, 0, 786432)
        }
    }
}
