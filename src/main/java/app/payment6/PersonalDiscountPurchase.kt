/*
 * Buys a personal discount that starts at a given instant, following the same callback pattern as
 * the credit package purchase. PurchaseAction runs the callback with an optional PayPal secure
 * element. The callback then sends the request from a cold Rx Single on the IO dispatcher.
 */
package app.payment6

import app.payment.toRequest
import app.balance.PaymentMethod
import com.dormeria.lib.api.v1.models.ApiPersonalDiscountPurchaseRequest
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import app.network2.PassengerService
import kotlinx.coroutines.rx3.rxSingle
import java.time.Instant

internal class PersonalDiscountPurchase(
    private val purchaseAction: PurchaseAction,
    private val iokiService: PassengerService
) : PurchasePersonalDiscountAction {

    override fun quoteAt(
        personalDiscountTypeId: String,
        paymentMethod: PaymentMethod,
        validFromDate: Instant
    ): Single<PurchaseResult> {
        return purchaseAction.purchase(paymentMethod) { paypalSecureElement ->
            createPurchase(
                personalDiscountTypeId,
                paymentMethod,
                validFromDate,
                this,
                paypalSecureElement
            )
        }
    }

    private fun createPurchase(
        personalDiscountTypeId: String,
        paymentMethod: PaymentMethod,
        validFromDate: Instant,
        purchase: PersonalDiscountPurchase,
        paypalSecureElement: String?
    ): Single<PurchaseResult> {
        // The arguments are positional, so their order must match the request constructor. The
        // start instant is sent as ISO-8601 UTC text produced by Instant.toString.
        val request = ApiPersonalDiscountPurchaseRequest(
            personalDiscountTypeId,
            paymentMethod.toRequest(),
            paypalSecureElement,
            validFromDate.toString()
        )
        return rxSingle(Dispatchers.IO) {
            purchase.iokiService.purchasePersonalDiscount(request).mapQnPurchaseResult()
        }
    }
}
