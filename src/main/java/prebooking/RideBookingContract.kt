package prebooking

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

    override val stateFlow: Flow<ServiceAreaState> get() = observeState()

    override val navigationFlow: Observable<EditPassengersArguments> get() = output

    override fun openOrigin() = goToOrigin()

    override fun openDestination() = goToDestination()

    override fun openTime() = goToTime()

    override fun openPassengers() = goToEditPassengers()

    override fun continueClicked() = confirm()

    override fun openDriverNote() = clickDriverNote()
}

/**
 * View state of the options step (loading while the ride is being created, else ready): the
 * options sheet's [ServiceAreaState], under the name the options step's feature uses for it.
 */
typealias ReadyOrLoading = ServiceAreaState

/** A location's name as shown on the options step. */
internal fun locationText(name: String): TextRef = TextRef.ofString(name)
