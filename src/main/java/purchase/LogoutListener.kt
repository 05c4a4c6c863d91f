package purchase

import app.balance.PaymentMethod
import app.result.Result
import app.status.Status

/**
 * Charges a purchase to the given payment method; [PaypalSecureElementFetcher] sends a PayPal
 * method with its secure element.
 */
interface LogoutListener {
    suspend fun fetchSecureElement(purchaseId: String, method: PaymentMethod): Result<Unit, Status>
}
