/*
 * User intents from the ride details UI, which the screen matches exhaustively to navigate or to
 * call the view model.
 */
package ride.details

import app.balance.PaymentMethod

sealed interface RideDetailsAction {

    data object BackPressed : RideDetailsAction
    data object CancelRideClicked : RideDetailsAction
    data object ShowFareDetails : RideDetailsAction
    data object ChangePaymentMethod: RideDetailsAction
    data class PaymentMethodSelected(val paymentMethod: PaymentMethod) : RideDetailsAction
}
