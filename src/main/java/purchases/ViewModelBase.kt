/*
 * Subclasses implement the abstract flows and operations, and the final members only forward to
 * them, so overriding an operation also changes what its event name does. For example,
 * onPayClicked(method) runs settleDebit(method), and openUrls is the same flow as invoiceUrls.
 */
package purchases

import androidx.lifecycle.ViewModel
import app.balance.PaymentMethod
import app.text.TextRef
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The purchases view model as PurchasesFragment and PurchasesScreen drive it. The second group
 * gives the screen's event names to the view model's operations.
 */
abstract class ViewModelBase : ViewModel() {
    /**
     * uiState is declared as a StateFlow, so the screen can always read a current value, whereas
     * the other three flows are declared as plain Flow.
     */
    abstract val uiState: StateFlow<PurchasesViewState>
    abstract val invoiceUrls: Flow<String>
    abstract val rideIds: Flow<String>
    abstract val errorMessages: Flow<TextRef>

    abstract fun openRide()
    abstract fun selectPurchase(purchaseId: String)
    abstract fun clearSelection()
    abstract fun openInvoice()
    abstract fun loadPurchases()
    abstract fun reload()
    abstract fun settleDebit(paymentMethod: PaymentMethod)

    val openUrls: Flow<String> get() = invoiceUrls
    val rideRequests: Flow<String> get() = rideIds

    fun loadMore() = loadPurchases()
    fun refresh() = reload()
    fun onInvoiceClicked() = openInvoice()
    fun onDetailsClicked() = openRide()
    fun onCloseClicked() = clearSelection()
    fun onPayClicked(paymentMethod: PaymentMethod) = settleDebit(paymentMethod)
    fun onItemClicked(purchaseId: String) = selectPurchase(purchaseId)
}
