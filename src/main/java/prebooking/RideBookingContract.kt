package prebooking

import app.booking.model.DriverNote
import app.display.Passenger
import app.text.TextRef
import booking.ItemEntry
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow

/**
 * The options step of booking as its screen uses it: the view state, the edit-passengers requests
 * and the user's inputs.
 */
internal interface RideBookingContract : RideOfferFormViewModel {
    val output: Observable<EditPassengersArguments>

    fun observeState(): Flow<ReadyOrLoading>

    override fun setRideOption(option: ItemEntry, value: Any)

    override fun setDriverNote(note: String?)

    override fun setPassengers(passengers: List<Passenger>)

    fun goToTime()

    fun goToOrigin()

    fun goToDestination()

    fun goToEditPassengers()

    fun clickDriverNote()

    fun confirm()

    // The options sheet's names for the same state, requests and inputs.

    override val stateFlow: Flow<ReadyOrLoading> get() = observeState()

    override val navigationFlow: Observable<EditPassengersArguments> get() = output

    override fun openOrigin() = goToOrigin()

    override fun openDestination() = goToDestination()

    override fun openTime() = goToTime()

    override fun openPassengers() = goToEditPassengers()

    override fun continueClicked() = confirm()

    override fun openDriverNote() = clickDriverNote()
}

/** View state of the options step: loading while the ride is being created, else ready. */
sealed class ReadyOrLoading {
    data object LoadingState : ReadyOrLoading()

    data class ReadyState(
        val origin: TextRef,
        val destination: TextRef,
        val bookingDetails: TextRef?,
        val passengersLabel: TextRef,
        val showNumberOfPassengers: Boolean,
        val rideOptions: List<ItemEntry>,
        val driverNote: DriverNote,
        val isEditingDriverNote: Boolean,
    ) : ReadyOrLoading()
}

/** A location's name as shown on the options step. */
internal fun locationText(name: String): TextRef = TextRef.ofString(name)
