/*
 * Shows a float option as a full-width decimal text field and reports parsed values back through
 * onFloatValueChanged.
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
fun NumberOption(option: ShopOption.FloatOption, onFloatValueChanged: (Float) -> Unit) {
    val modifier = Modifier
        .fillMaxWidth()
    // Input that toFloatOrNull rejects, such as "" or "abc", never reaches the callback. A stored
    // 2f displays as "2.0", because the value is shown through toString.
    labeledTextField(
        value = option.value?.toString() ?: "",
        label = TextRef.ofString(option.label),
        onValueChange = { it.toFloatOrNull()?.let(onFloatValueChanged) },
        modifier = modifier,
        imeAction = ImeAction.Next,
        keyboardType = KeyboardType.Decimal
    )
}
