/*
 * Sealed set of purchases screen events. The data objects carry nothing, while item and pay clicks
 * carry the purchase id or the chosen payment method.
 */
package purchases

import app.balance.PaymentMethod

sealed interface PurchasesEvent {
    data object OnBackPressed: PurchasesEvent

    data object OnDetailsClicked: PurchasesEvent

    data object OnInvoiceClicked: PurchasesEvent

    data object OnRefresh: PurchasesEvent

    public data class OnItemClicked(
        public val purchaseId: String,
    ) : PurchasesEvent

  public data class OnPayClicked(
    public val paymentMethod: PaymentMethod
    ) : PurchasesEvent

    data object OnCloseClicked: PurchasesEvent

    data object OnEndOfListReached: PurchasesEvent
}
