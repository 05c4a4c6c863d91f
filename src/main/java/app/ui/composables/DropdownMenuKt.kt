/*
 * Shows the current value in a read-only text field and opens a menu listing the items when the
 * box is tapped while enabled. Whether the menu is open is local state: the box toggles it, and a
 * dismiss or an item click clears it. A click passes the item to the caller's callback, and the
 * field changes only when the caller passes a new currentValue.
 */
package app.ui.composables

import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.text.TextRef

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun <T> DropdownMenu(
    currentValue: String,
    menuItems: List<T>,
    menuItemText: (T) -> String,
    onMenuItemClicked: (T) -> Unit,
    modifier: Modifier = Modifier,
    label: TextRef = TextRef.EMPTY,
    enabled: Boolean = true
) {
    var expanded by remember { mutableStateOf(false) }
    // Lets the expand callback read the latest enabled value even when the lambda was captured in
    // an earlier composition.
    val currentEnabled by rememberUpdatedState(enabled)
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = {
            if (currentEnabled) {
                // Toggling means a tap on an open box closes it.
                expanded = !expanded
            }
        },
        modifier = modifier
    ) {

        // The text field itself stays disabled, so its disabled colors follow the enabled state.
        val defaultColors = TextFieldDefaults.textFieldColors()
        // The field is always drawn disabled, so these lines take the colors the default theme
        // would use for the real enabled state.
        val textColor = defaultColors.textColor(enabled).value
        // When the menu is disabled, the label takes the error label color.
        val isError = !enabled
        // Remembered so the label color lookup gets the same source on every recomposition.
        val interactionSource = remember { MutableInteractionSource() }
        val colors = TextFieldDefaults.textFieldColors(
            disabledTextColor = textColor,
            disabledLabelColor = defaultColors.labelColor(enabled, isError, interactionSource).value
        )

        // Being disabled and read-only, the field takes no text input, so the empty onValueChange
        // never needs to act.
        labeledTextField(
            value = currentValue,
            label = label,
            onValueChange = {},
            modifier = Modifier.focusable().fillMaxWidth(),
            readOnly = true,
            enabled = false,
            trailingIcon = {
                ExposedDropdownMenuDefaults.TrailingIcon(
                    expanded = expanded
                )
            },
            colors = colors
        )

        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
        ) {

            // An empty list opens a menu with no rows.
            menuItems.forEach { item ->
                DropdownMenuItem(
                    onClick = {
                        onMenuItemClicked(item)
                        expanded = false
                    }
                ) {
                    // maxLines = 1 keeps each row one line tall.
                    Text(
                        text = menuItemText(item),
                        maxLines = 1,
                        style = MaterialTheme.typography.body1
                    )
                }
            }
        }
    }
}
