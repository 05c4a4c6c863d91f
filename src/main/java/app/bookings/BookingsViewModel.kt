/*
 * Holds the bookings screen's state, loads booked rides for an active tab and a past tab, and
 * turns user actions into snackbar messages, navigation events or new booking requests. One
 * mutable state flow holds the tabs, the selected tab, the loading flags and the ongoing-ride
 * flag. The public state is that flow mapped through the result mapper. Rides reach the tabs only
 * through the provider flow collected in init, while loadRides starts a load for one filter and
 * toggles the matching tab's loading flag around it. Each rebook action looks up a ride by id,
 * builds a request and emits it on a shared flow.
 */
package app.bookings

import androidx.lifecycle.viewModelScope
import api.models.Location2
import api.models.RideFilter
import app.bookings.list.ResultMapper
import app.bookings2.ClearIxviLinAction
import app.bookings2.CreateBookingRequestAction
import app.bookings2.LoadMoreIxviLinAction
import app.bookings2.RideBookingRequest
import app.bookings2.RideBookingsProvider
import app.contract.StateFactoryHolder
import app.flow.toLoggedStateFlow
import app.format.ZoneDisplayInfo
import app.result.Result
import app.resources.AppResourceIds
import app.selectedproduct.SaveSelectedProductAction
import app.text.TextRef
import app.time.Timestamp
import com.dormeria.lib.api.v1.models.ApiProduct
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BookingsViewModel(
    private val getInitialBookingsAction: RideBookingsProvider,
    private val loadMoreIxviLinAction: LoadMoreIxviLinAction,
    private val createBookingRequestAction: CreateBookingRequestAction,
    private val clearIxviLinAction: ClearIxviLinAction,
    private val rideBookingItemFormatter: ResultMapper,
    private val saveSelectedProductAction: SaveSelectedProductAction,
    private val timeProvider: ZoneDisplayInfo,
) : OnboardingViewModel() {
    /**
     * Every write in this class goes to this flow, either by assigning value or through update.
     */
    private val mutableState = RideListState.initial().toLoggedStateFlow(viewModelScope, "Bookings")
    /**
     * Eagerly starts mapping at once, and the initial value is the mapped current state, so
     * collectors get a formatted UI state before the first upstream emission.
     */
    override val state = mutableState.map { it.mapToUiState(rideBookingItemFormatter) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = mutableState.value.mapToUiState(rideBookingItemFormatter),
        )
    /**
     * The error and ongoing-ride messages in this class are emitted through this factory, and
     * snackbarMessages keeps only the TextRef values from its source.
     */
    private val stateFactory: StateFactoryHolder = StateFactoryHolder.factory.create()
    override val loadingState = stateFactory.provideSource()
    /**
     * With default arguments the shared flow has no replay and no buffer. emit suspends until the
     * current collectors take the request, and a request emitted while nothing collects is
     * dropped. The same holds for navigationChannel.
     */
    private val bookingRequestChannel: MutableSharedFlow<RideBookingRequest> = MutableSharedFlow()
    override val bookingRequests: Flow<RideBookingRequest> = bookingRequestChannel
    private val navigationChannel: MutableSharedFlow<String> = MutableSharedFlow()
    override val navigationEvents: Flow<String> = navigationChannel
    /** The messages handed to the loading state source, for the screen's snackbar. */
    val snackbarMessages: Flow<TextRef> = loadingState.mapNotNull { it.value as? TextRef }

    init {
        // The two inner launch calls start both tab loads as child coroutines and return at once,
        // so the loads run alongside the collection of the provider flow below.
        viewModelScope.launch {
            launch { loadRides(RideFilter.ACTIVE) }
            launch { loadRides(RideFilter.FINISHED_OR_CAUSED_FEE_OR_CANCELLED_BY_OPERATOR) }
            // A failure with no error falls back to the default error resource message and leaves
            // the tabs unchanged.
            getInitialBookingsAction.invoke().collect { result ->
                when (result) {
                    is Result.Failure -> stateFactory.emit(result.error ?: TextRef.ofResource(AppResourceIds.defaultErrorMessage))
                    is Result.Success -> {
                        val bookings = result.data
                        val hasOngoingRide = bookings.hasOngoingRide
                        // Each tab keeps its other fields and only has its ride lists replaced.
                        // The active tab gets the active rides and the eldeZo bookings, and the
                        // past tab gets the past rides. Mapping a set yields a list, so toSet
                        // turns it back into a set.
                        mutableState.update { state ->
                            state.copy(
                                hasOngoingRide = hasOngoingRide,
                                tabs = state.tabs.map { tab ->
                                    when (tab) {
                                        is RideTab.ActiveTab -> {
                                            tab.copy(
                                                rides = bookings.activeRideBookings,
                                                eldeZo = bookings.eldeZoBookings,
                                            )
                                        }
                                        is RideTab.PastTab -> {
                                            tab.copy(
                                                rides = bookings.pastRideBookings,
                                            )
                                        }
                                    }
                                }.toSet(),
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The filter decides which tab's loading flag is toggled. ACTIVE flips only the active tab,
     * FINISHED_OR_CAUSED_FEE_OR_CANCELLED_BY_OPERATOR flips only the past tab, and any other
     * filter leaves both tabs as they are.
     */
    private suspend fun loadRides(rideFilter: RideFilter) {
        mutableState.value = mutableState.value.let {
            it.copy(
                tabs = it.tabs.map { tab ->
                    when {
                        tab is RideTab.ActiveTab && rideFilter == RideFilter.ACTIVE ->
                            tab.copy(isLoading = true)
                        tab is RideTab.PastTab && rideFilter == RideFilter.FINISHED_OR_CAUSED_FEE_OR_CANCELLED_BY_OPERATOR ->
                            tab.copy(isLoading = true)
                        else -> tab
                    }
                }.toSet(),
            )
        }
        // The success value is not used here, because the tab rides are written only by the
        // collector in init. A failure sends its error message to the loading state source. In
        // both cases the flag is cleared afterwards.
        when (val result = loadMoreIxviLinAction.load(rideFilter)) {
            is Result.Failure -> stateFactory.emit(result.error.message)
            is Result.Success -> {}
        }
        // update reads the latest state, so tab changes made while the load was running, such as a
        // new selection, are kept when the flag is reset.
        mutableState.update {
            it.copy(
                tabs = it.tabs.map { tab ->
                    when {
                        tab is RideTab.ActiveTab && rideFilter == RideFilter.ACTIVE ->
                            tab.copy(isLoading = false)
                        tab is RideTab.PastTab && rideFilter == RideFilter.FINISHED_OR_CAUSED_FEE_OR_CANCELLED_BY_OPERATOR ->
                            tab.copy(isLoading = false)
                        else -> tab }
                }.toSet(),
            )
        }
    }

    private suspend fun createBookingRequest(
        originBookingLocation: Location2,
        destinationBookingLocation: Location2,
        product: ApiProduct,
        originBookingTime: Timestamp?,
        destinationBookingTime: Timestamp?,
    ) {
        // The product is saved only after the request is created. The request is then emitted for
        // booking.
        createBookingRequestAction.create(
            originLocation = originBookingLocation,
            destinationLocation = destinationBookingLocation,
            product = product,
            originTime = originBookingTime,
            destinationTime = destinationBookingTime,
        ).also { rideBookingRequest ->
            saveSelectedProductAction.execute(product)
            bookingRequestChannel.emit(rideBookingRequest)
        }
    }

    /**
     * Throws IllegalStateException when no ride has this id. Callers catch it and skip the
     * action.
     */
    private fun findRide(rideId: String) = mutableState.value.rides.firstOrNull { ride ->
        ride.rideId == rideId
    } ?: error("Ride not found")

    override fun loadSelectedTab() {
        viewModelScope.launch {
            // isLoading is read inside the coroutine, so a tab that already has a load running is
            // skipped and repeated calls do not start a second load for it. A null filter from
            // mapRideStatus also skips the load.
            mutableState.value.selectedTab
                .takeUnless { it.isLoading }
                ?.mapRideStatus()
                ?.let { loadRides(it) }
        }
    }

    override fun openRide(rideId: String) {
        viewModelScope.launch {
            // While a ride is ongoing, opening any ride shows the ongoing-ride message instead of
            // emitting the id for navigation.
            if (mutableState.value.hasOngoingRide) {
                stateFactory.emit(
                    TextRef.ofResource(OnboardingStrings.ongoingRideMessage),
                )
            } else {
                navigationChannel.emit(rideId)
            }
        }
    }

    override fun reloadSelectedTab() {
        // The selected tab's booked rides are cleared first, then reloaded through loadSelectedTab.
        clearIxviLinAction.clear(mutableState.value.selectedTab.mapRideStatus())
        loadSelectedTab()
    }

    /**
     * A tab is marked selected only when its index equals the given one, and every other tab is
     * deselected. For example, index 1 selects the tab with index 1, and an index that matches no
     * tab leaves none selected.
     */
    override fun onPageSelected(index: Int) {
        val currentTabs = mutableState.value.tabs
        mutableState.value = mutableState.value.copy(
            tabs = currentTabs.map {
                when (it) {
                    is RideTab.ActiveTab -> it.copy(selected = it.index == index)
                    is RideTab.PastTab -> it.copy(selected = it.index == index)
                }
            }.toSet(),
        )
    }

    override fun rebookRoute(rideId: String) {
        viewModelScope.launch {
            // runCatching turns the error from findRide into null, so an unknown id ends the
            // coroutine without a request. Both times are passed as null.
            val ride = runCatching { findRide(rideId) }.getOrNull() ?: return@launch
            createBookingRequest(ride.origin, ride.destination, ride.product, null, null)
        }
    }

    override fun rebookRouteWeekEarlier(rideId: String) {
        viewModelScope.launch {
            val ride = runCatching { findRide(rideId) }.getOrNull() ?: return@launch
            // Each stop time is passed through weekAgo before the request is built.
            createBookingRequest(
                originBookingLocation = ride.origin,
                destinationBookingLocation = ride.destination,
                product = ride.product,
                originBookingTime = weekAgo(ride.origin.time),
                destinationBookingTime = weekAgo(ride.destination.time),
            )
        }
    }

    override fun bookReturnRoute(rideId: String) {
        viewModelScope.launch {
            val ride = runCatching { findRide(rideId) }.getOrNull() ?: return@launch
            // Origin and destination are swapped, so the request runs the ride's route in reverse,
            // with no times.
            createBookingRequest(ride.destination, ride.origin, ride.product, null, null)
        }
    }

    override fun rebookRouteDayBeforeToday(rideId: String) {
        viewModelScope.launch {
            val ride = runCatching { findRide(rideId) }.getOrNull() ?: return@launch
            // Both times are moved with toDayBeforeToday, using the product's time zone and the
            // time provider.
            createBookingRequest(
                originBookingLocation = ride.origin,
                destinationBookingLocation = ride.destination,
                product = ride.product,
                originBookingTime = ride.origin.time.toDayBeforeToday(ride.product.timezone, timeProvider),
                destinationBookingTime = ride.destination.time.toDayBeforeToday(ride.product.timezone, timeProvider),
            )
        }
    }

    /**
     * selectRide and cancelRide both delegate to openRide, so both go through its ongoing-ride
     * check.
     */
    fun selectRide(rideId: String) = openRide(rideId)

    fun cancelRide(rideId: String) = openRide(rideId)

    /**
     * modifyRide, rescheduleRide, payForRide, refresh, loadMore and selectPage are one-line
     * delegates to rebookRoute, the week-earlier rebook, the day-before-today rebook,
     * reloadSelectedTab, loadSelectedTab and onPageSelected, in that order.
     */
    fun modifyRide(rideId: String) = rebookRoute(rideId)

    fun rescheduleRide(rideId: String) = rebookRouteWeekEarlier(rideId)

    fun payForRide(rideId: String) = rebookRouteDayBeforeToday(rideId)

    fun refresh() = reloadSelectedTab()

    fun loadMore() = loadSelectedTab()

    fun selectPage(page: Int) = onPageSelected(page)
}
