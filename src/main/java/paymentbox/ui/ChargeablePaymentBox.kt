package paymentbox.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.balance.PaymentMethod
import app.balance.ProductType
import app.theme.getThemeColors
import ui.shadow.resolveShadow

/**
 * A payment selection box for options that result in a charge.
 *
 * @param price The string representation of the transaction amount.
 * @param subText A description shown with the price.
 * @param purchaseType The type of item being purchased.
 * @param isEnabled Whether the box is shown with elevation.
 * @param buttonProperties The properties of the purchase button.
 * @param onButtonClicked Handler for when the purchase button has been pressed, called with the selected payment method.
 * @param modifier Modifier applied after the box's own shadow, background and padding.
 * @param backgroundColor The background color of the box. Defaults to the theme's payment surface color.
 * @param topContent Optional callback passed on to the payment box.
 * @param bottomContent Optional callback passed on to the payment box.
 */

@Composable
fun ChargeablePaymentBox(
    price: String,
    subText: String,
    purchaseType: ProductType,
    isEnabled: Boolean,
    buttonProperties: ButtonProperties,
    onButtonClicked: (paymentMethod: PaymentMethod) -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = getThemeColors().paymentSurfaceColor,
    topContent: (() -> Unit)? = null,
    bottomContent: (() -> Unit)? = null,
) {
    // Order matters: the shadow is drawn outside the background, and the 16 dp top and 8 dp bottom
    // padding sit inside it. The caller's modifier comes last, so it adds to these and cannot
    // replace them.
    val paymentBoxModifier = Modifier
        .resolveShadow(enabled = isEnabled, getThemeColors().shadowColor)
        .background(color = backgroundColor)
        .padding(top = 16.dp, bottom = 8.dp)
        .then(modifier)

    // The box is always selectable here, so the purchase button reports a payment method through
    // onPaymentMethodSelected.
    PaymentBox(
        price = price,
        subText = subText,
        purchaseType = purchaseType,
        buttonProperties = buttonProperties,
        isSelectable = true,
        onPaymentMethodSelected = { paymentMethod ->
            notifyPaymentMethod(onButtonClicked, paymentMethod)
        },
        modifier = paymentBoxModifier,
        topContent = topContent,
        bottomContent = bottomContent,
    )
}

/**
 * PaymentBox passes a nullable method, but onButtonClicked takes a non-null one. A null throws
 * IllegalArgumentException instead of reaching the handler.
 */
private fun notifyPaymentMethod(
    onButtonClicked: (paymentMethod: PaymentMethod) -> Unit,
    paymentMethod: PaymentMethod?,
) = onButtonClicked(requireNotNull(paymentMethod) { "PaymentMethod must not be null" })

/**
 * The same box under the argument names some callers use: amount is the price, title the sub text,
 * segment the purchase type and buttonEnabled whether the box is enabled.
 */
@Composable
fun ChargeablePaymentBox(
    amount: String,
    title: String,
    segment: ProductType,
    buttonEnabled: Boolean,
    buttonProperties: ButtonProperties,
    onContinueClicked: (paymentMethod: PaymentMethod) -> Unit,
    modifier: Modifier = Modifier,
) = ChargeablePaymentBox(
    price = amount,
    subText = title,
    purchaseType = segment,
    isEnabled = buttonEnabled,
    buttonProperties = buttonProperties,
    onButtonClicked = onContinueClicked,
    modifier = modifier,
)

/**
 * The same box under the personal discount screen's argument names: subHeadLine is the sub text,
 * validFrom whether the box is enabled, and clickedAction the tap on the top of the box.
 */
@Composable
fun ChargeablePaymentBox(
    price: String,
    subHeadLine: String,
    paymentMethodType: ProductType,
    validFrom: Boolean,
    buttonProperties: ButtonProperties,
    onPaymentMethodClick: (paymentMethod: PaymentMethod) -> Unit,
    clickedAction: (() -> Unit)?,
    modifier: Modifier = Modifier,
) = ChargeablePaymentBox(
    price = price,
    subText = subHeadLine,
    purchaseType = paymentMethodType,
    isEnabled = validFrom,
    buttonProperties = buttonProperties,
    onButtonClicked = onPaymentMethodClick,
    modifier = modifier,
    topContent = clickedAction,
)
