/*
 * Draws one ticket option as the field its subtype calls for. The four typed options and enum
 * choices report their new value through onValueChanged. Date and time options show read-only
 * PickerFields whose taps report a date constraint or a bare click. A location option gets only
 * the remove callback. ChoiceField keeps whether its menu is open in remembered local state, so
 * that flag does not reach the caller.
 */
package calrivik.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.text.TextRef
import app.ui.composables.labeledTextField
import app.ticketing.TicketValue as ShopOption
import app.ticketing.TicketValue.DateOption.DateConstraint

/**
 * One option of the selected ticket: the field that fits its type. Typed values go to
 * onValueChanged; dates, times and locations are picked outside, so a tap only reports which.
 */
@Composable
fun TicketingOption(
    option: ShopOption,
    onValueChanged: (Any) -> Unit,
    onTimeChanged: (DateConstraint) -> Unit,
    onTimeClicked: () -> Unit,
    onRemoveClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier) {
        // Location options are the only ones given onRemoveClicked, and they are not given the
        // value callback.
        when (option) {
            is ShopOption.BooleanOption -> BooleanOption(option) { onValueChanged(it) }
            is ShopOption.IntOption -> IntegerOption(option) { onValueChanged(it) }
            is ShopOption.FloatOption -> NumberOption(option) { onValueChanged(it) }
            is ShopOption.StringOption -> StringOption(option) { onValueChanged(it) }
            is ShopOption.LocationOption -> GeolocationOption(option, onRemoveClicked)
            is ShopOption.EnumOption -> ChoiceField(option, onValueChanged)
            is ShopOption.DateOption ->
                PickerField(option.dateText, option.title) { onTimeChanged(option.dateConstraint) }
            is ShopOption.TimeOption -> Column {
                // The date part of a time option always passes DateConstraint.NONE, while a
                // DateOption passes its own dateConstraint.
                PickerField(option.dateText, option.title) { onTimeChanged(DateConstraint.NONE) }
                // The time part's tap goes to onTimeClicked instead of onTimeChanged, so the
                // caller can tell it apart from the date part; both fields show the same title.
                PickerField(option.timeText, option.title, onTimeClicked)
            }
        }
    }
}

/** A read-only field; a tap opens the picker the caller names. */
@Composable
private fun PickerField(text: String?, title: String, onClick: () -> Unit) {
    // The field is disabled and its onValueChange does nothing, so it takes no typing; taps reach
    // onClick through the clickable modifier. A null text shows as an empty field.
    labeledTextField(
        value = text.orEmpty(),
        label = TextRef.ofString(title),
        onValueChange = { },
        modifier = Modifier.fillMaxWidth().clickable { onClick() },
        enabled = false,
    )
}

/** The selected choice; a tap lists the choices and picking one reports it. */
@Composable
private fun ChoiceField(option: ShopOption.EnumOption, onValueChanged: (Any) -> Unit) {
    // Starts closed on first composition. It is set false again both on dismiss and after a pick.
    var expanded by remember { mutableStateOf(false) }
    Box {
        // With nothing selected the label is null and the field shows empty.
        PickerField(option.selected?.label, option.title) { expanded = true }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // The choice object itself is reported, not its label, so onValueChanged gets an
            // element of option.options.
            option.options.forEach { choice ->
                DropdownMenuItem(onClick = {
                    expanded = false
                    onValueChanged(choice)
                }) {
                    Text(choice.label)
                }
            }
        }
    }
}
