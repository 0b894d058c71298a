/*
 * An outlined text input with a placeholder, on one line or on a range of lines.
 */
package com.netflix.hawkins.consumer.component.input

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * SingleLine keeps the field to one line. Multiline's minLines and maxLines are passed to the
 * field unchecked; for example, Multiline(3, 5) gives a field 3 to 5 lines tall.
 */
sealed class TextInputLines {
    object SingleLine : TextInputLines()
    class Multiline(val minLines: Int, val maxLines: Int) : TextInputLines()
}

@Composable
fun TextInput(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    lines: TextInputLines = TextInputLines.SingleLine,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    enabled: Boolean = true,
) {
    // Anything that is not Multiline counts as single line. A null multiline sets singleLine to
    // true and both minLines and maxLines to 1.
    val multiline = lines as? TextInputLines.Multiline
    // A placeholder slot is built only when placeholder is non-null. The colours are fixed: white
    // text and a white focused border, a white border at alpha 0x80 when unfocused, and the same
    // grey placeholder whether focused or not.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        placeholder = placeholder?.let { { androidx.compose.material3.Text(it) } },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = multiline == null,
        minLines = multiline?.minLines ?: 1,
        maxLines = multiline?.maxLines ?: 1,
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = Color.White,
            unfocusedTextColor = Color.White,
            focusedBorderColor = Color.White,
            unfocusedBorderColor = Color(0x80FFFFFF),
            unfocusedPlaceholderColor = Color(0xFFB3B3B3),
            focusedPlaceholderColor = Color(0xFFB3B3B3),
        ),
    )
}
