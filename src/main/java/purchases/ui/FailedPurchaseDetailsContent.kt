/*
 * Renders the details sheet for a failed purchase as one full-width, centered column. It stacks a
 * header built from the item's title, description, date and time, a row of option buttons, a
 * payment section title and a payment box priced from the item. No state is kept here: every user
 * action goes out through the received callbacks, so the caller decides what closing, paying,
 * invoicing or opening details does.
 */
package purchases.ui

import purchases.PurchaseItem
import purchases.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.balance.PaymentMethod
import app.balance.ProductType
import app.text.TextRef
import app.text.compose.resolve
import paymentbox.ui.PaymentAction
import paymentbox.ui.PaymentBox
import app.theme.AppTheme
import kotlinx.collections.immutable.persistentListOf

@Composable
fun FailedPurchaseDetailsContent(
    item: PurchaseItem.Failed,
    onPayClicked: (PaymentMethod) -> Unit,
    onInvoiceClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    onReceiptsClicked: (() -> Unit)?,
) {
    // The surface background comes before navigationBarsPadding, so the color also fills the
    // navigation bar inset while the children sit above it.
    Column(
        modifier = (
            Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.surface)
        ).navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ShowDetailsHeader(
            title = item.title,
            description = item.description,
            date = item.date,
            time = item.time,
            onCloseClicked = onCloseClicked
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The invoice is always reported as absent, with an empty list. The details callback is
        // passed only when item.hasDetails is true, so it is null both for items without details
        // and when the caller gave null.
        OptionButtons(
            hasInvoice = false,
            onInvoiceClicked = onInvoiceClicked,
            persistentListOf(),
            onDetailsClicked = onReceiptsClicked.takeIf { item.hasDetails },
        )

        Text(
            text = stringResource(R.string.failed_purchase_payment_title),
            modifier = Modifier.padding(start = 24.dp, top = 16.dp),
            color = AppTheme.colors.primaryText,
            style = MaterialTheme.typography.h6,
        )
        // The price TextRef is resolved during composition. Loading is fixed to false, and the pay
        // action's dismiss check is canDismiss.
        PaymentBox(
            title = item.price.resolve(),
            subtitle = "",
            source = ProductType.FAILED_PAYMENTS,
            isLoading = false,
            action = PaymentAction.Pay(
                dismiss = ::canDismiss,
                label = TextRef.ofResource(R.string.failed_purchase_pay_now),
            ),
            onPayClicked = onPayClicked,
            modifier = Modifier.padding(horizontal = 12.dp),
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Used as the pay action's dismiss reference; it takes no input and returns true on every call.
 */
private fun canDismiss(): Boolean {
    return true;
}

/** [FailedPurchaseDetailsContent] under the name and parameter names the purchases sheet uses. */
@Composable
fun failedPurchaseDetailsContent(
    uiItem: PurchaseItem.Failed,
    onPayClicked: (PaymentMethod) -> Unit,
    onInvoiceClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    onDetailsClicked: (() -> Unit)?,
) = FailedPurchaseDetailsContent(uiItem, onPayClicked, onInvoiceClicked, onCloseClicked, onDetailsClicked)
