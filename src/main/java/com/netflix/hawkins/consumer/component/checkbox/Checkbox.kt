/*
 * A checkbox row: the box and its label; tapping the row toggles it.
 */
package com.netflix.hawkins.consumer.component.checkbox

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.tokens.text.TextColorToken
import com.netflix.hawkins.consumer.tokens.color.toColor

/**
 * The wrapper holds only the label text shown beside the box.
 */
class CheckboxLabel(val text: String)

@Composable
fun Checkbox(
    label: CheckboxLabel,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    /**
     * The whole row is the tap target. toggleable calls onCheckedChange with the opposite of
     * checked and reports the Checkbox role for accessibility. When disabled, taps do nothing.
     */
    Row(
        modifier = modifier
            .toggleable(value = checked, enabled = enabled, role = Role.Checkbox, onValueChange = onCheckedChange)
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // onCheckedChange = null makes the box display-only, so taps go to the row's toggleable
        // and are not handled twice.
        androidx.compose.material3.Checkbox(
            checked = checked,
            onCheckedChange = null,
            enabled = enabled,
            colors = CheckboxDefaults.colors(checkedColor = Color.White, checkmarkColor = Color.Black, uncheckedColor = Color.White),
        )
        // The label uses the Primary text colour at full alpha, or at half alpha when disabled.
        androidx.compose.material3.Text(
            text = label.text,
            color = TextColorToken.Primary.toColor().copy(alpha = if (enabled) 1f else 0.5f),
            modifier = Modifier.padding(start = 8.dp),
        )
    }
}
