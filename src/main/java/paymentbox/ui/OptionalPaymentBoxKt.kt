/*
 * Wraps the shared payment box in a card-like container and adds a second signature for the
 * booking sheet. The main overload builds a fixed modifier chain and then passes every value
 * through to PaymentBox, which chooses what to draw from the payment method state. The second
 * overload only renames arguments, turns the shadow off and leaves the bottom click unset.
 */
package paymentbox.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.balance.ProductType
import app.theme.getThemeColors
import ui.shadow.resolveShadow

@Composable
fun OptionalPaymentBox(
    price: String,
    subText: String,
    purchaseType: ProductType,
    hasShadow: Boolean,
    buttonProperties: ButtonProperties,
    isEnabled: Boolean,
    onButtonClicked: (PaymentCallbackResult?) -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = getThemeColors().card,
    onTopClick: (() -> Unit)? = null,
    onBottomClick: (() -> Unit)? = null
) {
    // Order matters: the shadow and background come first, so they cover the whole area including
    // the 16dp top and 8dp bottom padding. The caller's modifier is chained last, so its own
    // padding applies inside that coloured area.
    val paymentBoxModifier = Modifier
        .resolveShadow(enabled = hasShadow, color = getThemeColors().textSecondary)
        .background(color = backgroundColor)
        .padding(top = 16.dp, bottom = 8.dp, start = 0.dp, end = 0.dp)
        .then(modifier)

    // No manager is passed here, so PaymentBox remembers its own from purchaseType and isEnabled.
    PaymentBox(
        modifier = paymentBoxModifier,
        price = price,
        subText = subText,
        purchaseType = purchaseType,
        buttonProperties = buttonProperties,
        isEnabled = isEnabled,
        onButtonClicked = onButtonClicked,
        onTopClick = onTopClick,
        onBottomClick = onBottomClick
    )
}

/**
 * The booking sheet's form: title and subtitle are the price and its description, a loading box
 * keeps its button disabled, and the all-payment-methods click goes to the top of the box.
 */
@Composable
fun OptionalPaymentBox(
    title: String,
    subtitle: String,
    paymentType: ProductType,
    isLoading: Boolean,
    buttonProperties: ButtonProperties,
    enabled: Boolean,
    onClick: (PaymentCallbackResult?) -> Unit,
    modifier: Modifier = Modifier,
    onAllPaymentMethodsClicked: (() -> Unit)? = null
) = OptionalPaymentBox(
    price = title,
    subText = subtitle,
    purchaseType = paymentType,
    hasShadow = false,
    buttonProperties = buttonProperties,
    isEnabled = enabled && !isLoading,
    onButtonClicked = onClick,
    modifier = modifier,
    onTopClick = onAllPaymentMethodsClicked
)
