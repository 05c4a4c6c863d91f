package prebooking

import app.display.Passenger
import booking.ItemEntry
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow

/**
 * What the options sheet reads and calls (implemented by RideBookingFeature, through
 * RideBookingContract): the options step's state, the edit-passengers requests, and the user's
 * inputs.
 */
internal interface RideOfferFormViewModel {
    val stateFlow: Flow<ServiceAreaState>

    val navigationFlow: Observable<EditPassengersArguments>

    fun setPassengers(passengers: List<Passenger>)

    fun setRideOption(option: ItemEntry, value: Any)

    fun setDriverNote(note: String?)

    fun openOrigin()

    fun openDestination()

    fun openTime()

    fun openPassengers()

    fun continueClicked()

    fun openDriverNote()
}
