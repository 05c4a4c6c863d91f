/*
 * Turns the payments step of the onboarding state into its display content. Each offered method
 * type becomes an "add" row if it is card, SEPA debit or PayPal. Each method already added becomes
 * a selectable row, named by the caller's format function. The current selection decides whether
 * the clear button shows and which label the main button carries.
 */
package app.payment.selector

import app.balance.PaymentMethod
import app.balance.PaymentMethod.PaymentMethodType
import app.payment.icons.PaymentIcons
import app.resources.AppResourceIds
import app.brand.GoogleBrand
import app.text.TextRef
import registration.OnboardingState.Ready.ReadyContent.Payments
import registration.PaymentMethods.ClickEvent
import registration.RegistrationStrings
import registration.SetupState.ReadyState.ReadyContent.PaymentsContent

/**
 * Any other type maps to null, so toItems drops it from the add list.
 */
private fun PaymentMethodType.toItem() = when (this) {
	PaymentMethodType.CARD -> AddPaymentMethodItem(TextRef.ofResource(AppResourceIds.CardLabel), GoogleBrand.cardIcon, ClickEvent.AddCard)
	PaymentMethodType.SEPA_DEBIT -> AddPaymentMethodItem(TextRef.ofResource(AppResourceIds.SepaDebitLabel), PaymentIcons.sepaDebitIcon, ClickEvent.AddSepaDebit)
	PaymentMethodType.PAYPAL -> AddPaymentMethodItem(TextRef.ofResource(AppResourceIds.PayPalLabel), PaymentIcons.payPalIcon, ClickEvent.AddPayPal)
	else -> null
}

/**
 * mapNotNull keeps the input order and skips unsupported types; an empty list gives no add rows.
 */
private fun List<PaymentMethodType>.toItems() = mapNotNull(PaymentMethodType::toItem)

/**
 * With no selection the button reads "next" and the clear button is hidden; once any method is
 * selected the button reads "continue" and the clear button is shown.
 */
fun Payments.toDisplayModel(format: PaymentMethod.() -> TextRef) = PaymentsContent(
	addItems = allPaymentMethods.toItems(),
	selectableItems = addedPaymentMethods.toSelectableItems(format),
	selectedItem = selectedItem,
	isClearSelectionButtonVisible = selectedItem != null,
	buttonTitle = when (selectedItem) {
		null -> TextRef.ofResource(RegistrationStrings.nextLabel)
		else -> TextRef.ofResource(AppResourceIds.ContinueLabel)
	}
)

/**
 * format runs as an extension on each method, so the caller decides how a method is named; list
 * order is kept.
 */
private fun List<PaymentMethod>.toSelectableItems(format: PaymentMethod.() -> TextRef) = map { method ->
	SelectableItem(
		name = method.format(),
		paymentMethod = method
	)
}
