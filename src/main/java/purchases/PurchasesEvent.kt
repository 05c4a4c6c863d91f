package purchases

import app.balance.PaymentMethod

/**
 * Sealed, so an exhaustive when over these events must handle every case.
 */
internal sealed interface PurchasesEvent {
    internal data object OnBackPressed: PurchasesEvent

    internal data object OnDetailsClicked: PurchasesEvent

    internal data object OnInvoiceClicked: PurchasesEvent

    internal data object OnRefresh: PurchasesEvent

    /**
     * Carries the id of the tapped purchase.
     */
    public data class OnItemClicked(
        public val purchaseId: String,
    ) : PurchasesEvent

  public data class OnPayClicked(
    public val paymentMethod: PaymentMethod
    ) : PurchasesEvent

    internal data object OnCloseClicked: PurchasesEvent

    internal data object OnEndOfListReached: PurchasesEvent
}
