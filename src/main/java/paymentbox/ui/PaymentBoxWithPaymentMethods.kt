/*
 * Builds a price box where the user picks a payment method before paying.
 * PaymentBoxWithPaymentMethods keeps a local expanded flag: the method button in TopContent sets
 * it, which shows PaymentMethodSelectionDialog over the Ready state's items, and the dialog's
 * callback clears it again. A non-null choice is reported through onPaymentMethodSelected, while
 * the action button reports the currently selected item's method, so the caller must feed the new
 * selection back into state for it to take effect.
 */
package paymentbox.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.toImmutableList
import app.balance.PaymentMethod
import app.payment3.PaymentInfo
import app.payment2.PaymentMethodState
import app.ui.composables.ExtendedRoundedButton
import ui.shadow.withDefaultPadding
import app.text.compose.resolve

/*
* General structure: Column -> (TopContent, SubText, action button, PaymentMethodSelectionDialog)
* The selection dialog is shown after the payment method button was clicked.
*/
@Composable
internal fun PaymentBoxWithPaymentMethods(
    state: PaymentMethodState.Ready,
    price: String,
    subText: String,
    buttonEnabled: Boolean,
    buttonProperties: ButtonProperties,
    onButtonClicked: (paymentMethod: PaymentMethod) -> Unit,
    onPaymentMethodSelected: (PaymentInfo?) -> Unit,
    onInfoClicked: (() -> Unit)?,
    onSubTextClicked: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    // Held with remember, so it survives recomposition but resets to false if the composable
    // leaves composition; it is the only thing deciding whether the dialog is shown.
    var expanded by remember { mutableStateOf(false) }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TopContent(
            state = state,
            text = price,
            enabled = buttonEnabled,
            modifier = Modifier
                .withDefaultPadding()
                .fillMaxWidth(),
            onClick = {
                expanded = true
            },
            onInfoClicked = onInfoClicked
        )

        SubText(
            text = subText,
            onClick = onSubTextClicked,
            modifier = Modifier.padding(vertical = 8.dp)
        )

        // The lambda reads state.selectedItem from the latest recomposition, so it reports
        // whichever selection the caller's current state holds.
        actionButton(
            buttonProperties = buttonProperties,
            onClick = {
                onButtonClicked(state.selectedItem.paymentMethod)
            }
        )

        if (expanded) {
            PaymentMethodSelectionDialog(
                paymentMethodSelections = state.items.toImmutableList(),
                selectedPaymentMethod = state.selectedItem,
                onPaymentMethodChanged = {
                    if (it != null) {
                        onPaymentMethodSelected(it)
                    }
                    expanded = false
                }
            )
        }
    }
}

@Composable
@Suppress("LongParameterList")
private fun TopContent(
    state: PaymentMethodState.Ready,
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
    onInfoClicked: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the button all space left after the info button and price, and
        // wrapContentWidth keeps it at its natural width aligned to the start of that space.
        val paymentButtonModifier = Modifier
            .weight(1f)
            .wrapContentWidth(Alignment.Start)

        ExtendedRoundedButton(
            text = state.selectedItem.paymentMethodTypeName.resolve(),
            icon = rememberVectorPainter(
                ImageVector.vectorResource(id = purchases.iconFor(state.selectedItem.type) ?: app.brand.GoogleBrand.icon)
            ),
            modifier = paymentButtonModifier,
            enabled = enabled,
            onClick = onClick
        )

        onInfoClicked?.let {
            InfoButton(
                onClick = it
            )
        }

        // The price is capped at 148 dp wide, so a long price wraps onto more lines instead of
        // squeezing the payment button.
        Text(
            modifier = Modifier
                .wrapContentWidth(Alignment.End)
                .widthIn(max = 148.dp),
            text = text,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h1.copy(fontWeight = FontWeight.Bold)
        )
    }
}
