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
    // Shadow and background come first, so they cover the 16 dp top and 8 dp bottom padding. The
    // caller's modifier is applied last, inside that padding, so any padding it adds stacks on
    // top.
    val paymentBoxModifier = Modifier
        .resolveShadow(enabled = hasShadow, color = getThemeColors().textSecondary)
        .background(color = backgroundColor)
        .padding(top = 16.dp, bottom = 8.dp, start = 0.dp, end = 0.dp)
        .then(modifier)

    // Only the decorated modifier is passed down, so PaymentBox creates its own manager through
    // its default argument.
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
