/*
 * Turns the checkout state into the ViewState the payments overview draws. A Ready state gives up
 * to three sections in a fixed order: payment methods, credits, then personal discounts. A helper
 * that returns null, or is never called because its data is null, is dropped by listOfNotNull. The
 * selection sheet's choices come from the current selection mode. labelOf and iconOf give each
 * payment method type its text and icon, both for the added methods and for the sheet's choices.
 */
package app.ui.event

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CreditCard
import androidx.compose.material.icons.filled.LocalOffer
import androidx.compose.material.icons.filled.Payments
import androidx.compose.material.icons.filled.Redeem
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.ui.graphics.vector.ImageVector
import app.R
import app.balance.PaymentDetails
import app.balance.PaymentMethod
import app.destination.Destination
import app.destination.LanroDex
import app.destination.Loading
import app.payment5.PaymentItem
import app.payment5.PaymentSection
import app.payment5.SelectionItem
import app.payment6.FormatMoneyAction
import app.payment6.FormattedLanroDex
import app.text.TextRef

/**
 * The payments overview as its content shows it: Loading shows only the progress, Failed nothing,
 * Ready the payment method, credit and personal discount sections and the open selection sheet.
 */
internal fun CheckoutState.toUiModel(formatMoneyAction: FormatMoneyAction): ViewState = when (this) {
    // Loading and Failed both have no sections and no sheet; they differ only in isLoading.
    CheckoutState.Loading -> ViewState(sections = emptyList(), selectionMode = null, isLoading = true)
    CheckoutState.Failed -> ViewState(sections = emptyList(), selectionMode = null, isLoading = false)
    is CheckoutState.Ready -> ViewState(
        sections = listOfNotNull(
            paymentMethodsSection(),
            creditsData?.let { creditsSection(it.balance?.let { balance -> formatMoneyAction.formatMoney(balance) }) },
            passes?.let(::passesSection),
        ),
        selectionMode = selectionMode?.let { ViewState.SelectionMode(selectionItems(it)) },
        isLoading = false,
    )
}

/**
 * The added payment methods, each deletable. Shown when a method can be added or one is already
 * there.
 */
private fun CheckoutState.Ready.paymentMethodsSection(): PaymentSection? {
    // Entries that are PaymentMethod but not PaymentDetails are dropped without a row. For
    // example, a card with details plus a method without them gives one row.
    val items = addedPaymentMethods.filterIsInstance<PaymentMethod>().mapNotNull { method ->
        val details = method as? PaymentDetails ?: return@mapNotNull null
        // The delete event carries the method's id, which the screen passes to
        // removePaymentMethod, along with its title.
        PaymentItem(
            title = TextRef.ofString(details.title),
            icon = iconOf(method.type),
            subtitle = TextRef.ofResource(labelOf(method.type)),
            trailingValue = PaymentItem.TrailingValue.DeleteIcon(
                CheckoutEvent.OnDeleteItemClicked(id = details.id, title = details.title)
            ),
        )
    }
    // The section is hidden only when nothing is added and the available list is empty. With no
    // added methods but one available type, it still shows, holding just the add button.
    if (items.isEmpty() && availablePaymentMethods.paymentMethods.isEmpty()) return null
    // The button's event makes the screen open the sheet in PaymentMethods mode.
    return PaymentSection(
        title = TextRef.ofResource(R.string.payment_method_title),
        // There is no text for an empty list of payment methods; the add button stands alone.
        emptyStateText = TextRef.EMPTY,
        buttonText = TextRef.ofResource(R.string.add),
        items = items,
        buttonIcon = Icons.Default.Add,
        onButtonClicked = CheckoutEvent.OnAddPaymentMethodClicked,
    )
}

/**
 * The credit balance, when the server sent one, with the button that opens the credit options.
 */
private fun creditsSection(formattedBalance: TextRef?) = PaymentSection(
    title = TextRef.ofResource(R.string.payment_label_service_credits),
    emptyStateText = TextRef.EMPTY,
    buttonText = TextRef.ofResource(R.string.add),
    items = listOfNotNull(
        formattedBalance?.let {
            // A row appears only when a balance was formatted. Without a balance the section still
            // shows (creditsData is non-null), holding only its add button.
            PaymentItem(
                title = TextRef.ofResource(R.string.payment_label_service_credits),
                icon = Icons.Default.AccountBalanceWallet,
                subtitle = null,
                trailingValue = PaymentItem.TrailingValue.Text(it),
            )
        }
    ),
    buttonIcon = Icons.Default.Add,
    onButtonClicked = CheckoutEvent.OnAddCreditOptionClicked,
)

/**
 * The personal discounts: the initial load names them, a reload gives title and subtitle.
 */
private fun passesSection(passes: List<Any>) = PaymentSection(
    title = TextRef.ofResource(R.string.personal_discount_title),
    emptyStateText = TextRef.ofResource(R.string.personal_discount_empty),
    buttonText = TextRef.ofResource(R.string.add),
    items = passes.mapNotNull { pass ->
        when (pass) {
            is FormattedLanroDex -> PaymentItem(pass.title ?: TextRef.EMPTY, Icons.Default.LocalOffer, pass.subtitle, null)
            is String -> PaymentItem(TextRef.ofString(pass), Icons.Default.LocalOffer, null, null)
            else -> null
        }
    },
    buttonIcon = Icons.Default.Add,
    onButtonClicked = CheckoutEvent.GoToScreen(LanroDex, null),
)

/**
 * The sheet's choices: the payment method types that can be added, or buying credit (when packages
 * are on sale) and redeeming a code.
 */
private fun CheckoutState.Ready.selectionItems(mode: CheckoutState.PaymentSelectionMode): List<SelectionItem> =
    when (mode) {
        // The choices come in the order SEPA, card, PayPal, each only when its destination is
        // non-null; if all three are null, the sheet has no choices.
        CheckoutState.PaymentSelectionMode.PaymentMethods -> listOfNotNull(
            availablePaymentMethods.sepaDestination?.let { addItem(PaymentMethod.PaymentMethodType.SEPA_DEBIT, it) },
            availablePaymentMethods.cardsDestination?.let { addItem(PaymentMethod.PaymentMethodType.CARD, it) },
            availablePaymentMethods.paypalDestination?.let { addItem(PaymentMethod.PaymentMethodType.PAYPAL, it) },
        )
        // Buy credit shows only when hasPackages is true (null or false hides it), while redeem is
        // always there, so this list has one or two items.
        CheckoutState.PaymentSelectionMode.CreditOptions -> listOfNotNull(
            SelectionItem(
                title = TextRef.ofResource(R.string.menu_credits_buy_credit_title),
                icon = Icons.Default.ShoppingCart,
                clickEvent = CheckoutEvent.GoToScreen(Loading, null),
            ).takeIf { creditsData?.hasPackages == true },
            SelectionItem(
                title = TextRef.ofResource(R.string.redeem_button_label),
                icon = Icons.Default.Redeem,
                clickEvent = CheckoutEvent.OnRedeemCodeClicked,
            ),
        )
    }

/**
 * A tap on this choice sends GoToScreen; the screen first clears the selection and then navigates
 * to the destination.
 */
private fun addItem(type: PaymentMethod.PaymentMethodType, destination: Destination) = SelectionItem(
    title = TextRef.ofResource(labelOf(type)),
    icon = iconOf(type),
    clickEvent = CheckoutEvent.GoToScreen(destination, null),
)

/**
 * The when has no else branch, so a new payment method type will not compile until it is mapped
 * here and in iconOf.
 */
private fun labelOf(type: PaymentMethod.PaymentMethodType): Int = when (type) {
    PaymentMethod.PaymentMethodType.CARD -> R.string.payment_label_card
    PaymentMethod.PaymentMethodType.SEPA_DEBIT -> R.string.payment_label_sepa_debit
    PaymentMethod.PaymentMethodType.PAYPAL -> R.string.payment_label_paypal
    PaymentMethod.PaymentMethodType.CASH -> R.string.payment_method_cash
    PaymentMethod.PaymentMethodType.IN_VEHICLE -> R.string.payment_method_in_vehicle
    PaymentMethod.PaymentMethodType.SERVICE_CREDITS -> R.string.payment_label_service_credits
}

/**
 * PayPal, cash and in-vehicle share the generic Payments icon; only card, SEPA and credits have
 * icons of their own.
 */
private fun iconOf(type: PaymentMethod.PaymentMethodType): ImageVector = when (type) {
    PaymentMethod.PaymentMethodType.CARD -> Icons.Default.CreditCard
    PaymentMethod.PaymentMethodType.SEPA_DEBIT -> Icons.Default.AccountBalance
    PaymentMethod.PaymentMethodType.PAYPAL,
    PaymentMethod.PaymentMethodType.CASH,
    PaymentMethod.PaymentMethodType.IN_VEHICLE -> Icons.Default.Payments
    PaymentMethod.PaymentMethodType.SERVICE_CREDITS -> Icons.Default.AccountBalanceWallet
}
