/*
 * Display state: failed items listed separately, past purchases grouped under TextRef keys, and at
 * most one selected purchase.
 */
package purchases

import app.text.TextRef

data class PurchasesViewState(
  val failedPurchases: List<PurchaseItem>,
  val purchases: Map<TextRef, List<PurchaseItem.Past>>,
  val selectedPurchase: PurchaseItem?,
  val isSettlingDebits: Boolean,
  val isRefreshing: Boolean
)
