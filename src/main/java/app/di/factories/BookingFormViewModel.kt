package app.di.factories

import api.models.BookedSolution
import api.models.Ride
import api.models.TransportPass
import app.booking.model.BookingOptions
import app.booking.model.BookingState
import app.booking.model.BookingState2
import app.booking.model.PermissionState
import app.booking.model.RideData
import app.booking.model.RideOption
import app.booking.model.findSolutionById
import app.constraints.BookingConstraints
import app.constraints.isTicketOption
import booking.PassengerOption
import com.dormeria.lib.api.v1.models.ApiAnnouncement
import com.dormeria.lib.api.v1.models.ApiProduct
import com.dormeria.lib.api.v1.models.ApiStationResponse
import de.halfbit.knot3.CompositeKnot
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.asFlow
import prebooking.RideBookingContract
import prebooking.TextInputView
import uistate.PassengerSelection
import java.util.Optional

/**
 * The booking form of the home screen: every stream is read from the booking knot's active ride,
 * and the form's inputs go to the options step's feature among the screen's prime registrars.
 */
class BookingFormViewModel internal constructor(
    knot: CompositeKnot<*>,
    primeRegistrars: Set<*>,
    private val textInput: TextInputView,
) {
    private val rides: Observable<PermissionState.ActiveRideState> =
        knot.state.ofType(PermissionState.ActiveRideState::class.java)

    internal val steps: Observable<BookingState2> = rides.map { it.step }.distinctUntilChanged()

    // Looked up on the first input, so the screen starts even before the options step is used.
    private val booking: RideBookingContract by lazy {
        primeRegistrars.filterIsInstance<RideBookingContract>().first()
    }

    /** The product's fixed stations, while the product shows them on the map. */
    val stations: Flow<List<ApiStationResponse>> =
        rides.map { if (it.product.displayStationsOnMap) it.product.fixedStations else emptyList() }.asFlow()

    val route: Flow<Ride.Route?> = steps.asFlow().map { rideDataOf(it)?.rideRoute }

    /** The origin chosen so far, as the one place the ride can pick up at. */
    val pickupOptions: Observable<List<Any>> = steps.map { listOfNotNull<Any>(originOf(it)) }

    val dropoffOptions: Observable<List<Any>> = steps.map { listOfNotNull<Any>(destinationOf(it)) }

    val selectedProduct: Observable<Optional<ApiProduct>> = rides.map { Optional.of(it.product) }

    val passengerSelection: Observable<PassengerSelection> = rides.map {
        PassengerSelection(optionsOf(it.step)?.passengers, constraintsOf(it.step), it.product.id)
    }

    /** Loading while the ride is created, its offers are loaded or it is being cancelled. */
    val isLoading: Observable<Boolean> = steps.map {
        it is BookingState2.Offers.Loading || it is BookingState2.Offers.Cancelling ||
            it is BookingState2.RideRequest.Loading || it is BookingState2.RideRequest.Cancelling ||
            (it is BookingState2.Options && it.isCreatingRide)
    }

    val bookingState: Observable<BookingState2> = steps

    /** No booking step until the knot emits one. */
    val initialBookingState: BookingState2? = null

    /** The fare of the solution the ride is booked with. */
    val fareEstimate: Observable<Optional<BookedSolution.Fare>> =
        steps.map { Optional.ofNullable(selectedSolutionOf(it)?.fare) }

    /** A ride can be requested from the options step while none is being created. */
    val isRequestEnabled: Observable<Boolean> = steps.map { it is BookingState2.Options && !it.isCreatingRide }

    /** The offer ran out because the passenger did not accept it in time. */
    val isOfferExpired: Observable<Boolean> =
        steps.map { rideDataOf(it)?.offerStatus == BookingState.Failure.PassengerNotAcceptedInTime }

    /** The product's announcements of warning or danger severity. */
    val warnings: Observable<List<ApiAnnouncement>> = rides.map { ride ->
        ride.product.announcements.filter {
            it.severity == ApiAnnouncement.Severity.WARNING || it.severity == ApiAnnouncement.Severity.DANGER
        }
    }

    /** The product's announcements of info severity. */
    val hints: Observable<List<ApiAnnouncement>> = rides.map { ride ->
        ride.product.announcements.filter { it.severity == ApiAnnouncement.Severity.INFO }
    }

    /** The solutions offered for the ride, while the offer list is shown. */
    val offers: Flow<List<BookedSolution>?> =
        steps.asFlow().map { (it as? BookingState2.Offers.OfferList)?.rideData?.offeredSolutions }

    /** How the booked solution is paid: the first pass or card one of its legs names. */
    val paymentSelection: Flow<TransportPass?> =
        steps.asFlow().map { step -> selectedSolutionOf(step)?.legs?.firstNotNullOfOrNull { it.paymentMethod } }

    /** The public transport ticket picked for the first passenger. */
    val ticket: Observable<Optional<PassengerOption>> = steps.map { step ->
        Optional.ofNullable(optionsOf(step)?.passengers?.firstOrNull()?.options?.firstOrNull { it.isTicketOption() })
    }

    /** The bottom sheet's size animation ended (SolroLioBanner): the booking and an open product sheet stay as they are. */
    fun dismissBanner() = Unit

    /** Editing the booking starts again from its origin. */
    fun edit() = booking.goToOrigin()

    fun clearError() = textInput.clear()

    fun requestRide() = booking.confirm()

    /** The option with the value it carries; a boolean option without one is switched on. */
    fun selectOption(option: RideOption) = booking.setRideOption(option, option.value ?: true)

    /** A value of no option kind picks none (EntryUtils.withValue), so the option is unset. */
    fun removeOption(option: RideOption) = booking.setRideOption(option, Unit)

    /** The text of the form is the note to the driver. */
    fun changeText(value: String) = booking.setDriverNote(value)

    /** The booking details shown are the booking time, so they open the time step. */
    fun showDetails() = booking.goToTime()

    private fun rideDataOf(step: BookingState2): RideData? = when (step) {
        is BookingState2.Offers.OfferList -> step.rideData
        is BookingState2.RideRequest.Cancelling -> step.rideData
        is BookingState2.RideRequest.Active -> step.rideData
        else -> null
    }

    private fun selectedSolutionOf(step: BookingState2): BookedSolution? = when (step) {
        is BookingState2.RideRequest.Cancelling -> step.rideData.findSolutionById(step.bookingData.solutionId)
        is BookingState2.RideRequest.Active -> step.rideData.findSolutionById(step.bookingData.solutionId)
        else -> null
    }

    private fun optionsOf(step: BookingState2): BookingOptions? = when (step) {
        is BookingState2.Time -> step.rideOptions
        is BookingState2.PrebookingTime -> step.rideOptions
        is BookingState2.Origin -> step.rideOptions
        is BookingState2.Destination -> step.rideOptions
        is BookingState2.Options -> step.rideOptions
        is BookingState2.Offers -> step.optionsData.options
        is BookingState2.RideRequest -> step.optionsData?.options
        is BookingState2.ProductSelection -> null
    }

    private fun constraintsOf(step: BookingState2): BookingConstraints? = when (step) {
        is BookingState2.Options -> step.constraints
        is BookingState2.Offers -> step.optionsData.constraints
        is BookingState2.RideRequest -> step.optionsData?.constraints
        else -> null
    }

    internal fun originOf(step: BookingState2): Any? = when (step) {
        is BookingState2.Time -> step.origin
        is BookingState2.PrebookingTime -> step.origin
        is BookingState2.Origin -> step.origin
        is BookingState2.Destination -> step.origin
        is BookingState2.Options -> step.origin
        is BookingState2.Offers -> step.optionsData.origin
        is BookingState2.RideRequest -> step.optionsData?.origin
        is BookingState2.ProductSelection -> null
    }

    internal fun destinationOf(step: BookingState2): Any? = when (step) {
        is BookingState2.Time -> step.destination
        is BookingState2.PrebookingTime -> step.destination
        is BookingState2.Origin -> step.destination
        is BookingState2.Destination -> step.destination
        is BookingState2.Options -> step.destination
        is BookingState2.Offers -> step.optionsData.destination
        is BookingState2.RideRequest -> step.optionsData?.destination
        is BookingState2.ProductSelection -> null
    }
}
