/*
 * Lays out a price box without a payment method choice as a centered column: a bold full-width
 * price, a subtext line and an action button, with each click handed straight to the caller's
 * callbacks.
 */
package paymentbox.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
internal fun PaymentBoxNotChargeable(
    price: String,
    subText: String,
    buttonProperties: ButtonProperties,
    onButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
    onSubTextClicked: (() -> Unit)? = null
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Full width plus centered text alignment keeps the price centered within the column,
        // however short the text is.
        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = price,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h1.copy(fontWeight = FontWeight.Bold)
        )

        // onSubTextClicked may be null; it is passed on unchanged, so SubText decides how a
        // missing handler is shown.
        SubText(
            text = subText,
            onClick = onSubTextClicked,
            modifier = Modifier.padding(vertical = 8.dp)
        )

        actionButton(
            buttonProperties = buttonProperties,
            onClick = onButtonClicked
        )
    }
}
