/*
 * Shows an integer option as a full-width numeric text field and reports parsed values back
 * through onIntValueChanged.
 */
package calrivik.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composables.labeledTextField
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.text.TextRef
import app.ticketing.TicketValue as ShopOption

@Composable
fun IntegerOption(option: ShopOption.IntOption, onIntValueChanged: (Int) -> Unit) {
    val modifier = Modifier
        .fillMaxWidth()
    // Text that toIntOrNull rejects, such as "", "4a" or a number above Int.MAX_VALUE, is dropped
    // without calling the callback. A null value shows as empty.
    labeledTextField(
        value = option.value?.toString() ?: "",
        label = TextRef.ofString(option.label),
        onValueChange = { it.toIntOrNull()?.let(onIntValueChanged) },
        modifier = modifier,
        imeAction = ImeAction.Next,
        keyboardType = KeyboardType.Number
    )
}
