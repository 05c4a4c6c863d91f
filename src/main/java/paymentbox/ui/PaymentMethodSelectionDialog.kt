/*
 * Lets the user pick one payment method from a list in an alert dialog and reports the choice to
 * the caller. The current pick lives in remembered state seeded from the initial selection.
 * Tapping a row or its radio button updates it, and the radio buttons read it to show which one is
 * marked. Only the confirm button reports that pick; cancel and dismissing the dialog both report
 * null.
 */
package paymentbox.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.formatting.paymentMethodText
import app.payment3.PaymentInfo
import app.resources.R as SharedR
import app.ui.composables.ContentAlertDialog
import kotlinx.collections.immutable.ImmutableList
import paymentbox.R

/**
 * A dialog that displays a list of selectable payment methods.
 *
 * @param paymentMethodSelections The payment methods to show as options for the user to select.
 * @param selectedPaymentMethod The payment method that is initially selected.
 * @param onPaymentMethodChanged Callback for when a payment method selection has been confirmed. If the user cancels the dialog, this callback will be called with null.
 */
@Composable
fun PaymentMethodSelectionDialog(
    paymentMethodSelections: ImmutableList<PaymentInfo>,
    selectedPaymentMethod: PaymentInfo,
    onPaymentMethodChanged: (paymentMethod: PaymentInfo?) -> Unit,
) {
    // Seeded once by remember without keys, so a later change of selectedPaymentMethod does not
    // reset the pick while the dialog stays in the composition.
    var currentPaymentMethod by remember { mutableStateOf(selectedPaymentMethod) }

    // The OK lambda reads the state when pressed, so the last tapped row is what gets reported.
    ContentAlertDialog(
        title = stringResource(R.string.payment_method_selection_title),
        dismissButtonText = stringResource(SharedR.string.cancel),
        confirmButtonText = stringResource(SharedR.string.ok),
        onClickDismissButton = { reportNullSelection(onPaymentMethodChanged) },
        onClickConfirmButton = { reportSelectedMethod(onPaymentMethodChanged, currentPaymentMethod) },
        onDismissRequest = { reportNullSelection(onPaymentMethodChanged) },
        text = {
            LazyColumn {
                items(paymentMethodSelections) { paymentMethod ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .clickable { currentPaymentMethod = paymentMethod },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Compared with ==, so list entries that are equal to each other all
                        // appear selected together.
                        RadioButton(
                            selected = currentPaymentMethod == paymentMethod,
                            onClick = { currentPaymentMethod = paymentMethod },
                        )
                        // The label comes from the method's type alone, so two entries with the
                        // same type show the same text.
                        Text(text = paymentMethodText(paymentMethod.type))
                    }
                }
            }
        },
    )
}

private fun reportNullSelection(onPaymentMethodChanged: (paymentMethod: PaymentInfo?) -> Unit) {
    onPaymentMethodChanged(null)
}

private fun reportSelectedMethod(
    onPaymentMethodChanged: (paymentMethod: PaymentInfo?) -> Unit,
    selection: PaymentInfo?,
) {
    onPaymentMethodChanged(selection)
}
