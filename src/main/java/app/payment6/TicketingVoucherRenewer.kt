/*
 * Renews a ticketing voucher through PurchaseAction.purchase and returns a Status. purchase hands
 * an optional PayPal secure element to executeRenewal, which sends the renewal request.
 * renewVoucher then awaits the resulting PurchaseResult and maps it.
 */
package app.payment6

import app.balance.PaymentMethod
import app.network2.PassengerService
import app.payment.toRequest
import app.payment6.PurchaseResult.ConnectivityError
import app.payment6.PurchaseResult.Success
import app.payment6.PurchaseResult.UnknownError
import app.result.success
import app.status.Status
import com.dormeria.lib.api.v1.models.ApiRenewTicketingVoucherRequest
import com.dormeria.lib.api.v1.models.ApiTicketingVoucherResponse
import kotlinx.coroutines.rx3.await

/**
 * Implements [TicketItem.Renewer] for renewing ticketing vouchers.
 */
class TicketingVoucherRenewer(
    private val purchaseAction: PurchaseAction,
    private val iokiService: PassengerService
) : TicketItem.Renewer {

    /**
     * await() suspends on the Rx result that purchase returns.
     */
    override suspend fun renewVoucher(voucherId: String, paymentMethod: PaymentMethod) =
        purchaseAction.purchase(paymentMethod) { paypalSecureElement ->
            executeRenewal(paymentMethod, voucherId, paypalSecureElement)
        }.await().let {
            // Error codes, when present, select a specific failure, and otherwise an unknown
            // failure is used. Success casts its value to ApiTicketingVoucherResponse and returns
            // the voucher id.
            when (it) {
                is UnknownError ->
                    it.errorCodes?.let { Status.failureFor(it) } ?: Status.unknownFailure()
                ConnectivityError -> Status.connectivityError()
                is Success -> (it.value as ApiTicketingVoucherResponse).id.success()
            }
        }

    /**
     * A null secure element goes into the request as it is.
     */
    private fun executeRenewal(
        paymentMethod: PaymentMethod,
        voucherId: String,
        paypalSecureElement: String?
    ) = ApiRenewTicketingVoucherRequest(paymentMethod.toRequest(), paypalSecureElement)
        .let { request ->
            doInBackground {
                // mapPurchaseResult turns the service response into the PurchaseResult that
                // renewVoucher maps.
                iokiService.renewTicketingVoucher(voucherId, request).mapPurchaseResult()
            }
        }
}
