/*
 * Renders a string ticket option as a full-width text field labeled with the option id, and
 * reports every edit to the caller.
 */
package calrivik.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import app.text.TextRef
import app.ticketing.TicketValue as TicketOption
import app.ui.composables.labeledTextField
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.Modifier

@Composable
fun StringOption(
    option: TicketOption.StringOption,
    onStringValueChanged: (String) -> Unit
) {
    // A null value shows as an empty field, and ImeAction.Next asks the keyboard to offer moving
    // to the next input.
    labeledTextField(
        value = option.value.orEmpty(),
        label = TextRef.ofString(option.id),
        modifier = Modifier.fillMaxWidth(),
        onValueChange = { onStringValueChanged(it) },
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Next
    )
}
