/*
 * Models a user purchase as the server returns it, nesting each payment together with the
 * transaction that carried it. All money uses Amount in minor units. The invoice, the payment
 * method and the receipt are optional. Transaction states that have no matching entry are given
 * UNSUPPORTED by StateSerializer.
 */
package api.models

import kotlin.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A purchase of the user (ride, ticket, tip ...) with the payments made for it. discount is the
 * part of amount a discount paid; zero when none applied.
 */
@Serializable
data class ApiPurchase(
    val id: String,
    @SerialName("ride_id")
    val rideId: String? = null,
    val title: String? = null,
    val description: String? = null,
    val amount: Amount,
    val discount: Amount,
    val state: ApiPurchaseState,
    @SerialName("created_at")
    val createdAt: Instant,
    @SerialName("paid_at")
    val paidAt: Instant? = null,
    val invoice: Invoice? = null,
    val payments: List<Payment> = emptyList(),
) {
    @Serializable
    data class Invoice(
        val url: String,
    )

    /**
     * One payment toward the purchase amount. A purchase may list several payments, or none, since
     * payments defaults to empty.
     */
    @Serializable
    data class Payment(
        val amount: Amount,
        val transaction: Transaction,
    )

    @Serializable
    data class Transaction(
        val state: State,
        @SerialName("payment_method")
        val paymentMethod: PaymentMethod2? = null,
        val receipt: Receipt? = null,
    ) {
        @Serializable(StateSerializer::class)
        enum class State {
            PENDING,
            SUCCEEDED,
            FAILED,
            UNSUPPORTED
        }

        @Serializable
        data class Receipt(
            val url: String,
        )

        /**
         * Passes every entry and UNSUPPORTED as the fallback for transaction states the app does
         * not list.
         */
        object StateSerializer : FallbackEnumSerializer<State>(State.entries.toTypedArray(), State.UNSUPPORTED)
    }
}
