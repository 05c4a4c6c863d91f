/*
 * Says whether payment is needed: either a price together with the number of additional
 * passengers, or no payment at all.
 */
package passenger.options

import app.text.TextRef

sealed interface PaymentStatus {
    data class PaymentRequired(
        val price: TextRef,
        val additionalPassengerCount: Int,
    ) : PaymentStatus

    data object NoPayment : PaymentStatus

    companion object {
        /** NoPayment, under the name NewRideSylaVoViewModel starts from. */
        val None: NoPayment get() = NoPayment
    }
}
