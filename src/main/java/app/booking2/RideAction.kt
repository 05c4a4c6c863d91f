/*
 * Lists the actions the booking ride flow can emit as a sealed hierarchy, so a when over
 * RideAction must handle every case. Actions that confirm a ride or update its payment carry the
 * ride id together with version numbers.
 */
package app.booking2

import app.passenger2.ConstraintChange
import app.balance.Money
import app.balance.PaymentMethod
import app.text.TextRef

internal sealed class RideAction {
    /**
     * Holds the original price and the passenger lists before and after a change, so a new fare
     * can be derived from both.
     */
    data class CalculateNewFare(
        val originalBookingPrice: Money,
        val previousPassengers: List<TaxiPassenger>,
        val newPassengers: List<TaxiPassenger>,
    ) : RideAction()

    data class Confirm(
        val rideId: String,
        val passengers: List<TaxiPassenger>,
        val rideVersion: Int,
        val fareVersion: Int,
    ) : RideAction()

    data object NavigateBack : RideAction()

    data object SaveReferralPromptShown : RideAction()

    data class ShouldShowReferralPrompt(
        val passengerSize: Int
    ) : RideAction()

    data class ShowError(
        val message: TextRef
    ) : RideAction()

    data class ShowErrorDialog(
        val message: TextRef,
    ) : RideAction()

    data class ShowPassengerDialog(
        val passengerDialogArguments: ConstraintChange
    ) : RideAction()

    data object ShowReferralPrompt : RideAction()

    data class UpdatePaymentMethod(
        val paymentMethod: PaymentMethod,
        val rideId: String,
        val rideVersion: Int,
    ) : RideAction()
}
