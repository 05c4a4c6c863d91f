package prebooking

import app.booking.AreaFilter
import app.booking.model.BookingState2
import app.booking.model.PermissionState
import app.booking.model.SwipeState
import app.convert.toStationModel
import app.display.TripPoint
import app.place.Place
import app.poi.PoiLocation
import app.state.BookingFlow
import app.text.TextRef
import com.dormeria.lib.api.v1.models.PassengerApiArea
import de.halfbit.knot3.CompositeKnot
import de.halfbit.knot3.Effect
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.asFlow
import kotlin.math.hypot
import ride.search.mapping.displayName

/**
 * The origin and destination steps of the home screen's booking: the location sheet's state, read
 * from the step's place and whether it lies in the step's area; a tap on the location field opens
 * the search (clear), a search result becomes the step's place (setFilter) and the confirm button
 * settles the place (reset), which lets the booking go on to the next step.
 */
class LocationSelectionFeature(
    private val knot: CompositeKnot<PermissionState>,
    private val areasContainPointAction: AreaFilter,
) : ControllerView, BookingFlow<PermissionState> {

    private sealed class LocationChange {
        data class Selected(val address: PoiLocation.AddressLocation) : LocationChange()
        data object Confirmed : LocationChange()
    }

    private val searchClicks = PublishSubject.create<Unit>()

    private val searches: Observable<SearchArgs> = searchClicks.flatMapMaybe {
        knot.state.take(1).flatMapIterable { listOfNotNull(searchArgsOf(it)) }.firstElement()
    }

    override fun bind(knot: CompositeKnot<PermissionState>) {
        knot.registerPrime<Any, Any> {
            changes {
                reduce<LocationChange.Selected> { change ->
                    Effect.WithAction(withPlace(this, Place.LocationSelection(change.address)))
                }
                reduce<LocationChange.Confirmed> {
                    Effect.WithAction(withPlace(this, placeOf(this)?.let { Place.SettingResultValue(it.location) }))
                }
            }
        }
    }

    override fun getState(): Flow<LocationState> =
        knot.state.map(::locationStateOf).distinctUntilChanged().asFlow()

    override fun getLoadingFlow(): Observable<SearchArgs> = searches

    /**
     * The stations the fixed station sheet offers for the step's place: the product's fixed stations, nearest first
     * (the sheet picks the first until the user turns its wheel).
     */
    override fun getErrorFlow(): Flow<List<PoiLocation.AddressLocation>> =
        knot.state.map { state ->
            val point = (placeOf(state)?.location as? PoiLocation)?.point
            val stations = (state as? PermissionState.ActiveRideState)?.product?.fixedStations.orEmpty().map { it.toStationModel() }
            if (point == null) emptyList() else stations.sortedBy { hypot(it.point.latitude - point.latitude, it.point.longitude - point.longitude) }
        }
            .distinctUntilChanged()
            .asFlow()

    override fun setFilter(location: PoiLocation.AddressLocation) {
        knot.change.accept(LocationChange.Selected(location))
    }

    override fun reset() {
        knot.change.accept(LocationChange.Confirmed)
    }

    override fun clear() {
        searchClicks.onNext(Unit)
    }

    private fun placeOf(state: PermissionState): app.booking.input.Place? =
        when (val step = (state as? PermissionState.ActiveRideState)?.bookingState) {
            is BookingState2.Origin -> step.origin
            is BookingState2.Destination -> step.destination
            else -> null
        }

    private fun areaOf(state: PermissionState): PassengerApiArea? =
        when (val step = (state as? PermissionState.ActiveRideState)?.bookingState) {
            is BookingState2.Origin -> step.drtArea
            is BookingState2.Destination -> step.drtArea
            else -> null
        }

    private fun isInArea(location: PoiLocation, area: PassengerApiArea?): Boolean =
        area != null && areasContainPointAction.containsPoint(location.point, listOf(area.area))

    /** The state with [place] as the origin or destination of its step; other states as they are. */
    private fun withPlace(state: PermissionState, place: app.booking.input.Place?): PermissionState {
        if (place == null || state !is PermissionState.ActiveRideState) return state
        return when (val step = state.bookingState) {
            is BookingState2.Origin -> state.copy(bookingState = step.copy(origin = place))
            is BookingState2.Destination -> state.copy(bookingState = step.copy(destination = place))
            else -> state
        }
    }

    private fun searchArgsOf(state: PermissionState): SearchArgs? {
        val location = placeOf(state)?.location as? PoiLocation ?: return null
        val lounge = if ((state as PermissionState.ActiveRideState).bookingState is BookingState2.Origin) {
            TripPoint.Departure
        } else {
            TripPoint.Arrival
        }
        return SearchArgs(lounge, (location as? PoiLocation.AddressLocation)?.address)
    }

    /**
     * A location outside the area is shown as invalid and a bare point as raw; the field can be
     * tapped while the map stands still, and the location confirmed once it is an address (the
     * booking then tells a location outside the area).
     */
    private fun locationStateOf(state: PermissionState): LocationState {
        val place = placeOf(state) ?: return LocationState.Loading
        val location = place.location as PoiLocation
        val inArea = isInArea(location, areaOf(state))
        val idle = state.mapMovement == SwipeState.IDLE
        val text = (location as? PoiLocation.AddressLocation)?.let { locationText(it.displayName) } ?: TextRef.EMPTY
        val textState = when {
            !inArea -> InputState.InvalidState
            location is PoiLocation.RawLocation -> InputState.RawState
            else -> InputState.DefaultState
        }
        val confirmEnabled = idle && location is PoiLocation.AddressLocation
        return if ((state as PermissionState.ActiveRideState).bookingState is BookingState2.Origin) {
            LocationState.LocationReadyState.Departure(text, textState, idle, confirmEnabled)
        } else {
            LocationState.LocationReadyState.Arrival(text, textState, idle, confirmEnabled)
        }
    }
}
