/*
 * Holds every argument of one layout call so the Compose runtime can run it again. As an untyped
 * Function2 it takes a Composer and an Int and returns what
 * HawkinsTextField.recomposeTextFieldLayout returns.
 */
package com.netflix.hawkins.compose.textfield

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.netflix.hawkins.consumer.component.input.InputMode
import com.netflix.hawkins.consumer.component.input.InputStyleHolder

// Calls back into HawkinsTextField with the captured arguments and the given composer.
class TextFieldLayoutRecomposeLambda(val textField: ((Composer, Int) -> Unit)?, val label: ((Composer, Int) -> Unit)?, val placeholder: ((Modifier, Composer, Int) -> Unit)?, val leading: ((Composer, Int) -> Unit)?, val trailing: ((Composer, Int) -> Unit)?, val prefix: ((Composer, Int) -> Unit)?, val suffix: ((Composer, Int) -> Unit)?, val singleLine: Boolean, val animationProgress: Float, val container: ((Composer, Int) -> Unit)?, val supporting: ((Composer, Int) -> Unit)?, val paddingValues: PaddingValues?, val styleHolder: InputStyleHolder?, val inputMode: InputMode?, val modifier: Modifier?, val changed: Int, val changed1: Int, val defaultMask: Int) : Function2<Any?, Any?, Any?> {
    /**
     * The first argument is cast to Composer and the second to Int without checks, so any other
     * types throw ClassCastException. changed, changed1 and defaultMask pass through unaltered.
     */
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        return HawkinsTextField.recomposeTextFieldLayout(textField, label, placeholder, leading, trailing, prefix, suffix, singleLine, animationProgress, container, supporting, paddingValues, styleHolder, inputMode, modifier, changed, changed1, defaultMask, obj as Composer, obj2 as Int)
    }
}
