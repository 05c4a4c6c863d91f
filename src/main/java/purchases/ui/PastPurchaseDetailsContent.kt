/*
 * Builds the bottom content for a past purchase in a full-width column on the surface color. The
 * column holds a header with title, description, date and time, then the option buttons, then one
 * PaymentInfo row per payment method.
 */
package purchases.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.getThemeColors
import kotlinx.collections.immutable.toImmutableList
import purchases.PurchaseItem

@Composable
fun PastPurchaseDetailsContent(
    item: PurchaseItem.Past,
    onInvoiceClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    onDetailsClicked: (() -> Unit)?
) {
    // navigationBarsPadding keeps the last rows clear of the system navigation bar.
    Column(
        modifier = Modifier.fillMaxWidth()
            .background(getThemeColors().getSurfaceColor())
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        showDetailsHeader(
            title = item.title,
            subtitle = item.description,
            date = item.date,
            time = item.time,
            onCloseClicked = onCloseClicked
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The details callback is passed on only when the item has details, so a null here hides
        // the details button; the receipt URLs are converted to an ImmutableList to match the
        // parameter type of OptionButtons.
        OptionButtons(
            hasInvoice = item.hasInvoice,
            onInvoiceClicked = onInvoiceClicked,
            receiptUrls = item.receiptsUrls.toImmutableList(),
            onDetailsClicked = if (item.hasDetails) onDetailsClicked else null
        )
        // The 16dp gap belongs to the payment rows, so an item with no payment methods goes
        // straight to the 32dp bottom space.
        if (item.paymentMethodsInfo.isNotEmpty()) {
            Spacer(modifier = Modifier.height(16.dp))
            item.paymentMethodsInfo.forEach {
                PaymentInfo(it)
            }
        }
        Spacer(modifier = Modifier.height(32.dp))
    }
}

/** [PastPurchaseDetailsContent] under the name and parameter names the purchases sheet uses. */
@Composable
fun pastPurchaseDetailsContent(
    uiItem: PurchaseItem.Past,
    onInvoiceClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    onDetailsClicked: (() -> Unit)?
) = PastPurchaseDetailsContent(uiItem, onInvoiceClicked, onCloseClicked, onDetailsClicked)
