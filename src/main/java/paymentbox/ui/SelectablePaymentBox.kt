package paymentbox.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.balance.PaymentMethod
import app.balance.ProductType

/**
 * The payment box under the names the chargeable box passes: a selectable box reports the chosen
 * payment method, and the top and bottom callbacks are the box's click handlers.
 */
@Composable
fun PaymentBox(
    price: String,
    subText: String,
    purchaseType: ProductType,
    buttonProperties: ButtonProperties,
    isSelectable: Boolean,
    onPaymentMethodSelected: (PaymentMethod?) -> Unit,
    modifier: Modifier = Modifier,
    topContent: (() -> Unit)? = null,
    bottomContent: (() -> Unit)? = null,
) = PaymentBox(
    price = price,
    subText = subText,
    purchaseType = purchaseType,
    buttonProperties = buttonProperties,
    isEnabled = isSelectable,
    onButtonClicked = onPaymentMethodSelected,
    onTopClick = topContent,
    onBottomClick = bottomContent,
    modifier = modifier,
)
