/*
 * Models the steps of a booking flow as one sealed hierarchy. It covers user requests (confirm,
 * add, edit or delete a passenger), results (a ready booking, passenger changes, a new payment
 * method) and error outcomes. Subclasses can only be declared in this package and module, as
 * Failure is, so a when over BookingAction can be exhaustive.
 */
package app.booking2

import app.balance.Money
import app.balance.PaymentMethod
import app.constraints.BookingConstraints
import app.display.Passenger
import app.text.TextRef
import com.dormeria.lib.api.v1.models.ApiProduct

sealed class BookingAction {
    data object Confirm : BookingAction()
    data object AddPassenger : BookingAction()
    /**
     * index points into a passenger list, and no range check is made here; DeletePassenger carries
     * the same kind of index.
     */
    data class EditPassenger(val index: Int) : BookingAction()
    data class DeletePassenger(val index: Int) : BookingAction()

    data object PaymentMethodRequired : BookingAction()

    data object ShowReferralPrompt : BookingAction()

    /**
     * Ready bundles ride and fare version numbers with the price, passengers, product and
     * constraints. Two Ready values are equal only when every one of these fields matches.
     */
    data class Ready(
        val rideVersion: Int,
        val fareVersion: Int,
        val bookingPrice: Money,
        val passengers: List<Passenger>,
        val product: ApiProduct,
        val bookingConstraints: BookingConstraints,
    ) : BookingAction()

    data class UpdatePaymentMethod(val paymentMethod: PaymentMethod) : BookingAction()
    /**
     * ErrorDialog and Error hold the same kind of message, so only the type tells a handler which
     * one it received.
     */
    data class ErrorDialog(val message: TextRef) : BookingAction()
    data class Error(val message: TextRef) : BookingAction()

    data class PassengerAdded(val passenger: Passenger) : BookingAction()
    data class PassengerReplaced(val index: Int, val modifiedPassenger: Passenger) : BookingAction()
}
