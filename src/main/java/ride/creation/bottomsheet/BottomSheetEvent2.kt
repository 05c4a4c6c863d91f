package ride.creation.bottomsheet

import app.balance.PaymentMethod

sealed interface BottomSheetEvent2 {

    /**
     * paymentMethod is nullable, so handlers must accept a booked click that has no payment
     * method.
     */
    data class OnBookedClicked(val paymentMethod: PaymentMethod?) : BottomSheetEvent2

    data object OnCancelClicked : BottomSheetEvent2

    data class OnStationClicked(val stationId: String) : BottomSheetEvent2

    companion object {
        /** A station tapped in the hop list. */
        fun SelectOption(stationId: String): BottomSheetEvent2 = OnStationClicked(stationId)

        /** The payment box's button, with the payment method it chose. */
        fun PaymentEvent(paymentMethod: PaymentMethod?): BottomSheetEvent2 = OnBookedClicked(paymentMethod)
    }
}
