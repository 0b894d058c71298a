/*
 * Captures the full argument list of one HawkinsTextField.recomposeTextField call so that the call
 * can be repeated later. That list holds the text value and its change callback, style and mode,
 * the slot lambdas for label, icons, prefix, suffix and supporting text, and the keyboard and line
 * settings. It also holds the three changed masks and defaultMask. Because it is an untyped
 * Function2, it can be handed to code that only knows a two-argument function. Each invoke repeats
 * the same call with the stored values.
 */
package com.netflix.hawkins.compose.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import com.netflix.hawkins.compose.decoration.InputColors
import com.netflix.hawkins.consumer.component.input.InputMode
import com.netflix.hawkins.consumer.component.input.InputStyleHolder

// Calls back into HawkinsTextField with the captured arguments and the given composer.
class TextFieldRecomposeLambda(val value: String?, val onValueChange: ((String) -> Unit)?, val inputMode: InputMode?, val styleHolder: InputStyleHolder?, val modifier: Modifier?, val enabled: Boolean, val readOnly: Boolean, val textStyle: TextStyle?, val label: ((Composer, Int) -> Unit)?, val placeholder: ((Composer, Int) -> Unit)?, val leadingIcon: ((Composer, Int) -> Unit)?, val trailingIcon: ((Composer, Int) -> Unit)?, val prefix: ((Composer, Int) -> Unit)?, val suffix: ((Composer, Int) -> Unit)?, val supportingText: ((Composer, Int) -> Unit)?, val isError: Boolean, val visualTransformation: VisualTransformation?, val keyboardOptions: KeyboardOptions?, val keyboardActions: KeyboardActions?, val singleLine: Boolean, val maxLines: Int, val minLines: Int, val interactionSource: MutableInteractionSource?, val shape: Shape?, val colors: InputColors?, val changed: Int, val changed1: Int, val changed2: Int, val defaultMask: Int) : Function2<Any?, Any?, Any?> {
    /**
     * obj must be a Composer and obj2 an Int, or the casts throw ClassCastException. All fields
     * are read-only, so every invoke sends the same captured values together with whatever
     * composer and Int it receives.
     */
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        return HawkinsTextField.recomposeTextField(value, onValueChange, inputMode, styleHolder, modifier, enabled, readOnly, textStyle, label, placeholder, leadingIcon, trailingIcon, prefix, suffix, supportingText, isError, visualTransformation, keyboardOptions, keyboardActions, singleLine, maxLines, minLines, interactionSource, shape, colors, changed, changed1, changed2, defaultMask, obj as Composer, obj2 as Int)
    }
}
