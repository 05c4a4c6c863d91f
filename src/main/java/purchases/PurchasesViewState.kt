package purchases

/**
 * A null selectedPurchase means no purchase is currently selected.
 */
data class PurchasesViewState(
  val failedPurchases: List<PurchaseItem>,
  val purchases: Map<String, PurchaseItem>,
  val selectedPurchase: PurchaseItem?,
  val isSettlingDebits: Boolean,
  val isRefreshing: Boolean
)
