/*
 * Draws a location option as a full-width, read-only text field whose only interaction is a tap
 * that runs the geolocation callback. The field shows the option's label, or empty text when the
 * label is null, under the option's title.
 */
package calrivik.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composables.labeledTextField
import app.text.TextRef
import app.text.compose.resolve
import app.ticketing.TicketValue as ShopOption

@Composable
fun GeolocationOption(option: ShopOption.LocationOption, onGeolocationClicked: () -> Unit) {
    // The text field below is disabled, so this clickable modifier is what receives the tap and
    // calls onGeolocationClicked.
    val modifier = Modifier
        .fillMaxWidth()
        .clickable { onGeolocationClicked() }
    // The field itself is not editable; tapping it triggers the geolocation lookup.
    labeledTextField(
        value = option.label?.resolve() ?: "",
        label = TextRef.ofString(option.title),
        onValueChange = { },
        modifier = modifier,
        enabled = false,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            disabledTextColor = MaterialTheme.colors.onSurface
                .copy(alpha = 0.6f),
            disabledLabelColor = MaterialTheme.colors.onSurface
                .copy(alpha = 0.6f)
        )
    )
}
