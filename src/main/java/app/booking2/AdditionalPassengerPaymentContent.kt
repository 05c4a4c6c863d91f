/*
 * Renders the payment step for adding passengers to a ride: an info row with a header sits above a
 * chargeable payment box that shows the price, a passenger-count title and a continue button. The
 * caller's modifier applies only to the outer column, and the payment method chosen in the box
 * goes straight back through onContinueClicked.
 */
package app.booking2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.AppResourceIds
import app.ui.composables.pluralResource
import passenger.options.ColorIds
import passenger.options.StringIds
import app.balance.PaymentMethod
import payment.PaymentSegment
import paymentbox.ui.ButtonProperties
import paymentbox.ui.ChargeablePaymentBox
import app.text.TextRef
import app.text.compose.resolve
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info

@Composable
fun AdditionalPassengerPaymentContent(
    price: TextRef,
    passengers: Int,
    onContinueClicked: (PaymentMethod) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
        ) {
            // The icon is centred vertically against the header text, and the spacer below keeps
            // an 8 dp gap between them.
            Icon(
                imageVector = Icons.Filled.Info,
                contentDescription = "",
                modifier = Modifier.align(Alignment.CenterVertically),
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = stringResource(ColorIds.paymentHeader))
        }
        // The title is pluralised by passengers and also gets it as its format argument, so
        // passengers = 2 selects the plural form for two and inserts 2. The price is resolved to
        // display text during composition. The button is always enabled. This padding belongs to
        // the box alone, apart from the caller's modifier.
        ChargeablePaymentBox(
            amount = price.resolve(),
            title = pluralResource(StringIds.additionalPassengers, passengers, arrayOf(passengers)),
            segment = PaymentSegment.RIDE,
            buttonEnabled = true,
            buttonProperties =
            ButtonProperties.Custom(
                icon = { true },
                text = TextRef.CREATOR.ofResource(AppResourceIds.continueButton),
            ),
            onContinueClicked = onContinueClicked,
            modifier = Modifier
                .padding(horizontal = 8.dp),
        )
    }
}
