/*
 * Sealed hierarchy of shop actions; exhaustive when-matches over it must also cover ShopEvent
 * subtypes, which extend ShopAction.
 */
package calrivik

import app.balance.PaymentMethod

sealed interface ShopAction {
  data class OnTicketingProductClicked(
    val ticketingProductSlug: String
  ) : ShopAction

  data object OnConfigChangedClicked : ShopAction

  data class OnBuyNowClicked(
    val paymentMethod: PaymentMethod,
    val slug: String
  ) : ShopAction
}
