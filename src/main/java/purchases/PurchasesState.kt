/*
 * Internal purchases state: items, refresh and debit-settling flags, and an optional selected id.
 */
package purchases

internal data class State(
  val purchases: List<PurchaseItem>,
  val isRefreshing: Boolean,
  val isSettlingDebits: Boolean,
  val selectedPurchaseId: String?
)
