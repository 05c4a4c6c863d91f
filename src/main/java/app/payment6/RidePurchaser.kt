/*
 * Sends a ride purchase to the current-ride service in one of two ways, depending on whether a
 * payment method was chosen.
 */
package app.payment6

import app.balance.PaymentMethod
import kotlinx.coroutines.Dispatchers
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import network.CurrentRideService

/**
 * Performs a purchase of the ride with the selected [paymentMethod] (or [null] if the user
 * hasn't selected a payment method).
 */
internal class RidePurchaser(
    private val purchaseAction: PurchaseAction,
    private val currentRideService: CurrentRideService,
) : OfferQuoter {
    override fun quoteOffer(
        paymentMethod: PaymentMethod?,
        rideId: String,
        passengerSelections: List<AutoUpgradeOption>,
        selectedTip: Int,
        selectedTotalPrice: Int
    ): Single<PurchaseResult> {
        // With a method, purchaseAction.purchase is given a callback that receives the payment
        // method token and passes it to purchaseRide; whatever Single purchase returns is what the
        // caller gets.
        return paymentMethod?.let {
            purchaseAction.purchase(paymentMethod) { paymentMethodToken ->
                purchaseRide(
                    rideId,
                    passengerSelections,
                    selectedTip,
                    selectedTotalPrice,
                    paymentMethodToken
                )
            }
        } ?: rxSingle(Dispatchers.IO) {
            // Without a method, the purchase is requested directly with a null token, the same
            // request purchaseRide would make when given a null token.
            mapPurchaseResult(
                currentRideService.requestPurchase(
                    rideId,
                    passengerSelections,
                    selectedTip,
                    selectedTotalPrice,
                    paymentMethodToken = null,
                    isPurchaseAttemptFromBook = true
                )
            )
        }
    }

    /**
     * Runs the service call on Dispatchers.IO when the Single is subscribed; like the null-method
     * path, it flags the attempt as coming from book and maps the raw response through
     * mapPurchaseResult.
     */
    private fun purchaseRide(
        rideId: String,
        passengerSelections: List<AutoUpgradeOption>,
        selectedTip: Int,
        selectedTotalPrice: Int,
        paymentMethodToken: String?
    ): Single<PurchaseResult> = rxSingle(Dispatchers.IO) {
        mapPurchaseResult(
            currentRideService.requestPurchase(
                rideId,
                passengerSelections,
                selectedTip,
                selectedTotalPrice,
                paymentMethodToken,
                isPurchaseAttemptFromBook = true
            )
        )
    }
}
