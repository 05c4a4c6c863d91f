package paymentbox.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import app.balance.PaymentMethod
import app.balance.PaymentServiceProvider
import app.balance.ProductType
import app.payment2.PaymentBoxFactory
import app.payment2.PaymentBox
import app.payment2.PaymentMethodState
import app.payment3.PaymentInfo
import app.text.TextRef
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.time.LocalDate

/**
 * Shows the payment box for the current payment method state.
 * @param price price of your item for payment box
 * @param subText description of your item for payment box
 * @param purchaseType type of your purchase
 * @param buttonProperties properties of the payment box button.
 * @param isEnabled A boolean value indicating whether the payment box should be enabled or not.
 * @param onButtonClicked called when the payment button is clicked; receives null when the payment is not chargeable.
 * @param onTopClick optional click handler passed to the payment box content.
 * @param onBottomClick optional click handler passed to the payment box content.
 * @param modifier modifier for your payment box. e.g. padding, background, shape etc.
 * @param paymentBoxManager provides the payment method state; defaults to a remembered manager.
 */

@Composable
fun PaymentBox(
    price: String,
    subText: String,
    purchaseType: ProductType,
    buttonProperties: ButtonProperties,
    isEnabled: Boolean,
    onButtonClicked: (PaymentCallbackResult?) -> Unit,
    onTopClick: (() -> Unit)?,
    onBottomClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    paymentBoxManager: PaymentBox = rememberPaymentBoxManager(purchaseType, isEnabled)
) {
    // Recomposes whenever the manager emits a new state.
    val paymentState by paymentBoxManager.state.collectAsState()
    when (paymentState) {
        PaymentMethodState.NotChargeable -> {
            // The result is always null in this state, as the KDoc states.
            PaymentBoxNotChargeable(
                price = price,
                subText = subText,
                buttonProperties = buttonProperties,
                onButtonClicked = { onButtonClicked(null) },
                modifier = modifier,
                onSubTextClicked = onBottomClick
            )
        }

        is PaymentMethodState.Ready -> {
            // The delegated `by` property cannot be smart-cast, so the cast is needed even inside
            // this branch.
            val state = paymentState as PaymentMethodState.Ready
            PaymentBoxWithPaymentMethods(
                state = state,
                price = price,
                subText = subText,
                buttonEnabled = isEnabled,
                buttonProperties = buttonProperties,
                onButtonClicked = onButtonClicked,
                onPaymentMethodSelected = { it?.let(paymentBoxManager::selectPaymentMethod) },
                onInfoClicked = onTopClick,
                onSubTextClicked = onBottomClick,
                modifier = modifier
            )
        }

        // Only the top click handler and no button callback are passed in this state.
        PaymentMethodState.NoPaymentMethodsAvailable -> {
            PaymentBoxWithoutPaymentMethods(
                price = price,
                subText = subText,
                buttonProperties = buttonProperties,
                onClick = onTopClick,
                modifier = modifier
            )
        }

        // Nothing is drawn until the state leaves Loading.
        PaymentMethodState.Loading -> {
            // no op
        }
    }
}

/**
 * A fixed Ready state with Cash selected and three methods offered. Selecting a method does
 * nothing, so the state never changes.
 */
private fun samplePaymentBoxManager(): PaymentBox = object : PaymentBox {

    override val state: StateFlow<PaymentMethodState> =
        MutableStateFlow(
            PaymentMethodState.Ready(
                selectedItem = PaymentInfo(
                    PaymentMethod.Cash,
                    TextRef.ofString(value = "Cash")
                ),
                items = listOf(
                    PaymentInfo(
                        PaymentMethod.Cash,
                        TextRef.ofString(value = "Cash")
                    ),
                    PaymentInfo(
                        PaymentMethod.Paypal(
                            id = "1",
                            title = "PayPal"
                        ), TextRef.ofString(value = "PayPal")
                    ),
                    PaymentInfo(
                        PaymentMethod.Card(
                            id = "1",
                            title = "Credit Card",
                            paymentServiceProvider = PaymentServiceProvider.Stripe,
                            expiration = LocalDate.now()
                        ), TextRef.ofString(value = "CreditCard")
                    )
                )
            )
        )

    override fun selectPaymentMethod(paymentMethod: PaymentInfo) {
    }
}

/**
 * Outside inspection mode this builds a real manager. In previews it returns the sample, so
 * previews never reach the factory.
 */
@Composable
private fun rememberPaymentBoxManager(
    purchaseType: ProductType,
    isEnabled: Boolean,
    isPreview: Boolean = LocalInspectionMode.current
): PaymentBox {
    // remember has no keys, so the manager is created once per composition entry. Later changes to
    // purchaseType or isEnabled do not rebuild it.
    return remember {
        if (isPreview.not()) {
            PaymentBoxFactory.createPaymentBoxManager(
                purchaseType = purchaseType,
                isPaymentEnabled = isEnabled
            ).create()
        } else {
            samplePaymentBoxManager()
        }
    }
}
