/*
 * Renders a boolean ticket option as a full-width row, with the option id on the left and a toggle
 * on the right. Each toggle change is handed straight to the caller's callback.
 */
package calrivik.composables

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import app.ticketing.TicketValue as TicketOption
import app.ui.composables.ToggleSwitch
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text

@Composable
fun BooleanOption(
    option: TicketOption.BooleanOption,
    onBooleanValueChanged: (Boolean) -> Unit
) {
    // The row is at least 56dp tall but can grow with its content, and children align to the top
    // instead of the center.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .heightIn(min = 56.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives the label all the width the switch doesn't need, and maxLines = 1 keeps
        // a long id on one line.
        Text(
            text = option.id,
            modifier = Modifier.weight(1f),
            maxLines = 1,
            style = MaterialTheme.typography.body1
        )
        // A null value is shown as off.
        ToggleSwitch(
            checked = option.value ?: false,
            onCheckedChange = { onBooleanValueChanged(it) }
        )
    }
}
