/*
 * Shows the bookings list in a Compose view and sends its taps and list events either to a view
 * model or to navigation. onCreateView returns an empty ComposeView, and nothing is drawn until a
 * view model is assigned. Assigning one sets the screen content, collects its state with lifecycle
 * awareness, and subscribes to its navigation and booking-request flows. The "more" menu builds a
 * bottom sheet from a set of options, and most option taps log one of two analytics events
 * depending on whether the active tab is open. The view must exist before the view model is
 * assigned, because the assignment calls requireView.
 */
package app.bookings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bookings.list.BookingOption
import app.bookings.list.BookingOption.RideOption
import app.bookings.list.BookingOption.SeriesOption
import app.bookings2.RideBookingRequest
import app.destination.CancelDestination
import app.destination.Destination
import app.destination.RideCancelDestination
import app.destination.RouteDestination
import app.destination.SeriesDestination
import app.display.CancelArgs
import app.display.CancelType
import app.display.DepartureTime
import app.display.RouteTarget
import app.geo.GeoPoint
import app.brand.GoogleBrand
import app.navigation.navigator
import app.place.Place
import app.resources.AppResourceIds
import app.route.RouteArgs
import app.text.TextRef
import app.compose.setScaffoldScreenContent
import app.ui.composables.TopAppBar
import app.ui.feedback.BottomSheetBuilder
import app.ui.feedback.createBottomOptions
import app.ui.feedback.showBottomOptions
import lifecycle.collectFlow
import tracking.logEvent
import analytics.events.IxviLinActiveReturnCtaTap
import analytics.events.IxviLinBackCtaTap
import analytics.events.IxviLinCancelCtaTap
import analytics.events.IxviLinRebookCtaTap
import analytics.events.IxviLinSeriesCancel
import analytics.events.IxviLinWeekCtaTap
import analytics.events.IxviLinCloseCtaTap
import analytics.events.IxviLinPastCloseCtaTap
import analytics.events.MenuIxviLinActiveSuppCtaTap
import analytics.events.MenuIxviLinPastPtCtaTap
import analytics.events.MenuIxviLinPastRebookCtaTap
import analytics.events.MenuIxviLinPastReturnCtaTap
import analytics.events.MenuIxviLinPastSupportCtaTap
import analytics.events.MenuIxviLinPastTomorrowCtaTap
import analytics.events.MenuIxviLinPastWeekCtaTap
import analytics.events.TomorrowCtaTap
import kotlin.properties.Delegates

class BookingsFragment : Fragment() {

    /**
     * The observable callback runs after each assignment, once the new value is already stored.
     * Assigning null stores null and then throws IllegalArgumentException. Assigning before
     * onCreateView makes requireView throw. The cast to ComposeView holds only because
     * onCreateView returns one. Each assignment replaces the content and calls viewModelChanged
     * again with the new model.
     */
    internal var viewModel by Delegates.observable<BookingsViewModel?>(null) { _, _, newValue ->
        val newViewModel = newValue ?: throw IllegalArgumentException("ViewModel must not be null")
        (requireView() as ComposeView).setScaffoldScreenContent(
            content = { state, snackBarHostState ->
                BookingsContent(
                    state = state.value,
                    snackbarHostState = snackBarHostState,
                    messages = newViewModel.snackbarMessages,
                    onClick = { handleUiAction(it) },
                    onEvent = { handleViewEvent(it) }
                )
            },
            state = { newViewModel.state.collectAsStateWithLifecycle() },
            topBar = {
                TopAppBar(
                    title = getString(OnboardingStrings.generic_snackbar_message_short),
                    elevation = 0.dp,
                    onClickNavigation = {
                        logEvent(MenuIxviLinPastRebookCtaTap)
                        navigator().navigateUp()
                    }
                )
            }
        )
        // Subscriptions start only after the content is set, so navigation or booking requests
        // emitted from now on reach a screen that already exists.
        viewModelChanged(newViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is empty here on purpose; the viewModel setter fills it in later.
        return ComposeView(requireContext())
    }

    /**
     * Throws IllegalArgumentException if no view model has been assigned. The UI callbacks that
     * call this are created only inside the viewModel setter, so in practice a model is present
     * when they run.
     */
    private fun requireViewModel(): BookingsViewModel =
        requireNotNull(viewModel) { "ViewModel must not be null" }

    private fun viewModelChanged(viewModel: BookingsViewModel) {
        // Each emitted ride id opens the ride cancel screen with editing allowed.
        collectFlow(viewModel.navigationEvents) { rideId ->
            navigator().navigate(RideCancelDestination(rideId, allowEditing = true))
        }
        // Each booking request is turned into a booking destination by startBookingFrom.
        collectFlow(viewModel.bookingRequests) { request ->
            startBookingFrom(request)
        }
    }

    /**
     * Item taps go to the view model, which may answer through navigationEvents. Series taps
     * navigate directly, without the view model.
     */
    private fun handleUiAction(action: RideListEvent) {
        when (action) {
            is RideListEvent.OnItemClick -> requireViewModel().selectRide(action.rideId)
            is RideListEvent.OnMoreClick -> showBottomOptions(action.moreOptions, action.activeTab)
            is RideListEvent.OnSeriesClick -> navigator().navigate(SeriesDestination(action.seriesId))
        }
    }

    /**
     * Maps refresh, paging and tab changes one to one onto view model calls; the tab index is
     * passed through unchanged.
     */
    private fun handleViewEvent(event: BookingsEvent) {
        when (event) {
            is BookingsEvent.Refresh -> requireViewModel().refresh()
            is BookingsEvent.PageScrolled -> requireViewModel().loadMore()
            is BookingsEvent.TabSelected -> requireViewModel().selectPage(event.index)
        }
    }

    /**
     * Calls the builder overload of showBottomOptions from the feedback package, not itself. The
     * footer action only logs an event, and which event depends on activeTab.
     */
    private fun showBottomOptions(options: Set<BookingOption>, activeTab: Boolean) {
        showBottomOptions {
            addBookingOptions(options, activeTab)
            action {
                text(TextRef.ofResource(AppResourceIds.check_options_list))
                onActionClick {
                    logEvent(
                        when (activeTab) {
                            true -> IxviLinRebookCtaTap.INSTANCE
                            false -> IxviLinPastCloseCtaTap
                        }
                    )
                }
            }
        }
    }

    private fun BottomSheetBuilder.addBookingOptions(
        options: Set<BookingOption>,
        activeTab: Boolean
    ) {
        // sortedBy is stable, so options with equal sortKey keep the set's iteration order. For
        // example, options with keys 3, 1, 1 appear as the two key-1 options first, then the key-3
        // one.
        options.sortedBy { it.sortKey }.forEach {
            option {
                when (it) {
                    is RideOption.Rebook -> {
                        title(OnboardingStrings.rebook_title)
                        icon(OnboardingDimens.rebook_icon)
                        // Rebook uses replace rather than navigate and logs no analytics event,
                        // unlike the other ride options.
                        onOptionClick { navigator().replace(SeriesDestination(it.id)) }
                    }

                    is RideOption.Cancel -> {
                        title(OnboardingStrings.cancel_title)
                        icon(OnboardingDimens.cancel_icon)
                        onOptionClick {
                            logEvent(
                                when (activeTab) {
                                    true -> IxviLinBackCtaTap
                                    false -> MenuIxviLinPastSupportCtaTap
                                }
                            )
                            // The event is logged before the view model call, so it is recorded
                            // even if the cancel itself fails later.
                            requireViewModel().cancelRide(it.id)
                        }
                    }

                    is RideOption.Modify -> {
                        title(OnboardingStrings.modify_title)
                        icon(OnboardingDimens.modify_icon)
                        onOptionClick {
                            logEvent(
                                when (activeTab) {
                                    true -> IxviLinCloseCtaTap.INSTANCE
                                    false -> MenuIxviLinPastPtCtaTap
                                }
                            )
                            // Same pattern as Cancel: log by tab, then hand the ride id to the
                            // view model.
                            requireViewModel().modifyRide(it.id)
                        }
                    }

                    is RideOption.Pay -> {
                        title(OnboardingStrings.pay_title)
                        icon(OnboardingDimens.pay_icon)
                        onOptionClick {
                            logEvent(
                                when (activeTab) {
                                    true -> TomorrowCtaTap
                                    false -> MenuIxviLinPastTomorrowCtaTap
                                }
                            )
                            // Payment handling is left entirely to the view model; the fragment
                            // only passes the ride id.
                            requireViewModel().payForRide(it.id)
                        }
                    }

                    is RideOption.Reschedule -> {
                        title(OnboardingStrings.reschedule_title)
                        icon(OnboardingDimens.reschedule_icon)
                        onOptionClick {
                            logEvent(
                                when (activeTab) {
                                    true -> IxviLinWeekCtaTap
                                    false -> MenuIxviLinPastWeekCtaTap
                                }
                            )
                            // Rescheduling also goes through the view model, which may then emit
                            // on navigationEvents or bookingRequests.
                            requireViewModel().rescheduleRide(it.id)
                        }
                    }

                    is RideOption.Route -> {
                        title(AppResourceIds.share_trip)
                        icon(GoogleBrand.route_icon)
                        onOptionClick {
                            // This event is logged the same way whether or not the tab is active.
                            logEvent(IxviLinCancelCtaTap.INSTANCE)
                            // it.target is cast explicitly in each branch instead of relying on
                            // the is check. Choice may show a picker, while Direct opens the route
                            // screen with its single link.
                            when (it.target) {
                                is RouteTarget.Choice -> showRouteChoice(it.target as RouteTarget.Choice)
                                is RouteTarget.Direct -> navigator().navigate(
                                    RouteDestination(RouteArgs.Link((it.target as RouteTarget.Direct).link))
                                )
                            }
                        }
                    }

                    is RideOption.External -> {
                        title(OnboardingStrings.external_title)
                        icon(GoogleBrand.external_icon)
                        onOptionClick {
                            logEvent(
                                when (activeTab) {
                                    true -> IxviLinActiveReturnCtaTap
                                    false -> MenuIxviLinPastReturnCtaTap
                                }
                            )
                            try {
                                // ACTION_VIEW lets the system choose which app opens the URL.
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.url)))
                            } catch (e: ActivityNotFoundException) {
                                // No app can open the link, so the tap does nothing.
                            }
                        }
                    }

                    is RideOption.Details -> {
                        title(OnboardingStrings.details_title)
                        icon(GoogleBrand.details_icon)
                        onOptionClick {
                            logEvent(MenuIxviLinActiveSuppCtaTap)
                            // Details opens the cancel screen for a single ride (CancelType.RIDE),
                            // in contrast to the series option below.
                            navigator().navigate(
                                CancelDestination(
                                    CancelArgs(
                                        id = it.id,
                                        CancelType.RIDE
                                    )
                                )
                            )
                        }
                    }

                    is SeriesOption.Series -> {
                        title(OnboardingStrings.series_title)
                        icon(GoogleBrand.details_icon)
                        onOptionClick {
                            logEvent(IxviLinSeriesCancel)
                            // Uses the same cancel destination as Details, but with
                            // CancelType.RIDE_SERIES and the series id.
                            navigator().navigate(
                                CancelDestination(
                                    CancelArgs(
                                        id = it.id,
                                        CancelType.RIDE_SERIES
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * With one entry, navigation happens at once and no sheet is shown. With zero entries, an
     * empty sheet is still built and shown. With two or more entries, there is one option per
     * entry, in list order.
     */
    private fun showRouteChoice(target: RouteTarget.Choice) {
        // A single entry is opened directly without asking
        if (target.entries.size == 1) {
            navigator().openRoute(target.rideId, target.entries.first().appId, target.entries.first().link)
            return
        }
        createBottomOptions {
            for (entry in target.entries) {
                option {
                    text(TextRef.ofString(entry.label))
                    icon(GoogleBrand.route_icon)
                    // Each option captures its own entry, so a tap opens that entry's app id and
                    // link for the shared ride id.
                    onOptionClick { navigator().openRoute(target.rideId, entry.appId, entry.link) }
                }
            }
        }.show()
    }

    private fun startBookingFrom(request: RideBookingRequest) {
        // Inside run, origin, destination, bookingTime and lounge resolve to the request's
        // members.
        request.run {
            val fromPlace = Place.SettingResultValue(
                GeoPoint(
                    latitude = origin.lat,
                    longitude = origin.lng
                )
            )
            val toPlace = Place.SettingResultValue(
                GeoPoint(
                    latitude = destination.lat,
                    longitude = destination.lng
                )
            )
            // When bookingTime is null, time stays null and lounge is not used at all. Otherwise
            // the departure is a fixed time paired with the request's lounge.
            val time = request.bookingTime?.let {
                Place.SettingResultValue(
                    DepartureTime.FixedTime(
                        time = it,
                        lounge = lounge
                    )
                )
            }
            // Here destination is the named parameter of startBooking. Within the arguments, the
            // from and to places built above come from the request's origin and destination
            // coordinates.
            navigator().startBooking(destination = Destination(
                from = fromPlace,
                to = toPlace,
                time = time
            ))
        }
    }
}
