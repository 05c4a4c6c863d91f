package paymentbox.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.balance.PaymentMethod
import app.balance.ProductType

/**
 * The payment box under the names the failed purchase sheet passes: the title is the price, the
 * button is off while loading, and a click pays with the selected payment method (none where the
 * box offers none).
 */
@Composable
fun PaymentBox(
    title: String,
    subtitle: String,
    source: ProductType,
    isLoading: Boolean,
    action: ButtonProperties,
    onPayClicked: (PaymentMethod) -> Unit,
    modifier: Modifier = Modifier,
) = PaymentBox(
    price = title,
    subText = subtitle,
    purchaseType = source,
    buttonProperties = action,
    isEnabled = !isLoading,
    onButtonClicked = { it?.let(onPayClicked) },
    onTopClick = null,
    onBottomClick = null,
    modifier = modifier,
)
