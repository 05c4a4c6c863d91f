/*
 * Domain model of a purchase, holding its state and the charges shown for it.
 */
package app.purchase

import app.balance.Money
import app.balance.PaymentMethod
import kotlin.time.Instant

data class Purchase(
    val purchaseId: String,
    val rideId: String?,
    val title: String?,
    val description: String?,
    val amount: Money,
    val state: PurchaseState,
    val date: Instant,
    val payments: List<Charge>,
    val invoiceUrl: String?,
    val receiptUrls: List<String>,
) {
    sealed interface Charge {
        data class Charged(
            val amount: Money,
            val paymentMethod: PaymentMethod,
        ) : Charge

        data class Discount(
            val amount: Money,
        ) : Charge

        /**
         * PurchaseMapper adds NoCharge only for a non-failed purchase that has neither a
         * successful payment nor a discount.
         */
        data object NoCharge : Charge
    }

    enum class PurchaseState {
        FAILED,
        PENDING,
        SUCCEEDED,
        FORFEITED,
        CANCELLED,
        NOT_INITIATED,
        RESERVED,
        UNSUPPORTED,
    }
}
