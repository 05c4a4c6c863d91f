/*
 * Draws one control for each passenger option and reports every change as the option together with
 * its new value. The composable keeps no state, so a shown value changes only when the caller
 * passes in new options. Boolean and number options go through OptionRow, which places the icon,
 * the name and the control in a line. String options get a full-width labelled text field instead,
 * with the option's name as the label.
 */
package options

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.passenger2.PassengerOption
import app.text.TextRef
import app.ui.composables.Counter
import app.ui.composables.ToggleSwitch
import app.ui.composables.labeledTextField
import booking.PassengerOption as BookingOption
import kotlinx.collections.immutable.ImmutableList

/**
 * The passenger dialog's option rows: a switch, a counter or a text field per option, each
 * reporting the new value with its row.
 */
@Composable
fun PassengerSelectionOptionsContent(
    options: ImmutableList<PassengerOption.Option>,
    onClick: (PassengerOption.Option, Any) -> Unit,
) {
    Column(modifier = Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.Top) {
        for (item in options) {
            // There is an 8 dp gap above and below each option, so two neighbouring options end up
            // 16 dp apart.
            Spacer(Modifier.height(8.dp))
            // Chooses the control from the kind of the booking option that the row wraps.
            when (val option = item.option) {
                is BookingOption.BooleanOption -> OptionRow(item) {
                    ToggleSwitch(option.value ?: false, { onClick(item, it) })
                }

                is BookingOption.NumberOption -> OptionRow(item) {
                    // A missing value counts as 0, and a Number is cut down to an Int, so 2.7
                    // shows as 2.
                    val value = option.value?.toInt() ?: 0
                    // Both buttons report a value counted from the one shown: with 3 shown, plus
                    // reports 4 and minus reports 2.
                    Counter(value, { onClick(item, value + 1) }, { onClick(item, value - 1) })
                }

                is BookingOption.StringOption -> labeledTextField(
                    value = option.value ?: "",
                    label = TextRef.ofString(option.name),
                    onValueChange = { onClick(item, it) },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            Spacer(Modifier.height(8.dp))
        }
    }
}

/**
 * Places one option in a row: its icon, then its name, then the control passed in.
 */
@Composable
private fun OptionRow(item: PassengerOption.Option, control: @Composable () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The icon has no content description because the name beside it already labels the row.
        Icon(painterResource(item.icon), contentDescription = null)
        Spacer(Modifier.width(8.dp))
        // weight(1f) lets the name take all the width left over, which pushes the control to the
        // end of the row.
        Text(item.option.name, Modifier.weight(1f))
        Spacer(Modifier.width(16.dp))
        control()
    }
}
