package app.payment6

import app.balance.PaymentMethod
import io.reactivex.rxjava3.core.Single

/**
 * Kotlin form of OfferQuoter.java (the build compiles this file and leaves the .java out), so its
 * caller can name the arguments and gets the typed result: quotes the [additionalPassengers] for the
 * ride [productId], paid with [paymentMethod] (null when the ride has none).
 */
interface OfferQuoter {

	fun quoteOffer(
		paymentMethod: PaymentMethod?,
		productId: String,
		additionalPassengers: List<AutoUpgradeOption>,
		adult: Int,
		children: Int
	): Single<PurchaseResult>
}
