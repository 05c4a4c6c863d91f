/*
 * Shows a ride's live status as a Compose screen and turns the view model's streams into
 * navigation, dialogs and sharing. The fragment creates an empty ComposeView, and nothing is drawn
 * until viewModel is assigned. That assignment installs the screen content, which subscribes to
 * the view model's state streams, and then binds the one-shot request streams. User taps reach
 * handleAction, which logs analytics for some actions and forwards each one to the view model or
 * the navigator. Dialog dismissals and the ticket shop's result are reported back through screen,
 * so viewModel must be assigned after the view exists and before any of these callbacks fire.
 */
package app.ride.view

import analytics.events.AutonomousUnlockDoorCtaTap
import analytics.events.BookingMissedOfferTime
import analytics.events.DialogMissedOfferScreen
import analytics.events.NoVehicleDialogScreen
import analytics.events.RideAdditionalPsgFabTap
import analytics.events.RideAutoOnboardingCloseCtaTap
import analytics.events.RideBackFabTap
import analytics.events.RideCancelNoVehicle
import analytics.events.RideDetailsCtaTap
import analytics.RideDoneCtaTap
import analytics.events.RideMenuFabTap
import analytics.events.RideShareCtaTap
import analytics.RideStatusScreenView
import analytics.events.RideTicketCtaTap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import booking.BookingRequestArgs
import app.display.TicketSource
import app.di5.TicketPurchaseDialogData
import app.destination.CalriVik
import com.google.android.material.snackbar.Snackbar
import composables.RideStatusScreen
import databinding.DialogRideBinding
import app.display.BookingRequest
import destinations.CancelRide
import app.destination.Destination
import app.destination.VehicleDetailsDestination
import destinations.RideDetails
import destinations.RideRating
import destinations.StationDetails
import destinations.WebLink
import destinations.WebPage
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import optional.component1
import optional.orNull
import app.ui.feedback.createBottomOptions
import app.ui.feedback.makeSnackbarWithDefaults
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.rx3.asObservable
import navigation.navigator
import observation.observe
import observation.observeDistinct
import observation.observeOnce
import observation.observeSignal
import app.auth.di.AutonomousOnboardingDialog
import app.model.ContentItem
import rideui.RideCardState
import rideui.RideDialog
import app.ride.view.RideStatusEvent.Back
import app.ride.view.RideStatusEvent.Details
import app.ride.view.RideStatusEvent.Done
import app.ride.view.RideStatusEvent.EditPassengers
import app.ride.view.RideStatusEvent.MyLocation
import app.ride.view.RideStatusEvent.NavMenu
import app.ride.view.RideStatusEvent.OnShuttleClicked
import app.ride.view.RideStatusEvent.OnStationClicked
import app.ride.view.RideStatusEvent.Share
import app.ride.view.RideStatusEvent.Ticket
import app.ride.view.RideStatusEvent.ToggleMap
import app.ride.view.RideStatusEvent.UnlockDoor
import app.ride.view.RideStatusEvent.UnlockBannerClicked
import app.ride.view.RideStatusEvent.MapMovedByUser
import app.ride.view.RideStatusEvent.MarkerClicked
import app.ride.view.RideStatusEvent.HopsClicked
import app.ride.view.RideStatusEvent.HopTextClicked
import extensions.shareTextWithTitle
import sheets.RideActionSheet
import app.text.TextRef
import tracking.logEvent
import app.compose.noOpState
import app.compose.setScaffoldScreenContent
import tipping.TippingDialog
import web.WebSource
import java.util.Optional
import kotlin.properties.Delegates
import design.R as DesignR

class RideStatusFragment : Fragment() {
    /**
     * Every assignment replaces the screen content and binds every stream again. requireView()
     * throws if the view is not created yet, so assign only between onViewCreated and view
     * destruction. The observable delegate stores the value before this block runs, so assigning
     * null stores it first and then throws from requireNotNull. Each subscribeAsState starts from
     * the given default until its stream first emits. For example, before the first emission the
     * title is empty, the stop list is empty, loading is off and the share, edit and cancel
     * actions are hidden. bottomSheet is a flow that is collected only while the lifecycle is at
     * least started.
     */
    internal var viewModel: RideStatusViewModel? by Delegates.observable(null) { _, _, newValue ->
        requireNotNull(newValue) { "ViewModel must not be null" }
        (requireView() as ComposeView).setScaffoldScreenContent(
            content = { _, snackbarHostState ->
                val rideTitle by newValue.rideTitle.subscribeAsState(Optional.empty())
                val vehicleLocation by newValue.vehicleLocation.subscribeAsState(null)
                val isLoading by newValue.isLoading.subscribeAsState(false)
                val highlightedRoute by newValue.highlightedRoute.subscribeAsState(null)
                val stops by newValue.stops.subscribeAsState(emptyList())
                val statusText by newValue.statusText.subscribeAsState(TextRef.EMPTY)
                val cardState by newValue.cardState.subscribeAsState(RideCardState.Empty)
                val canShare by newValue.canShare.subscribeAsState(false)
                val canEditPassengers by newValue.canEditPassengers.subscribeAsState(false)
                val canCancel by newValue.canCancel.subscribeAsState(false)
                val showTicketButton by newValue.showTicketButton.subscribeAsState(false)
                val contentItem by newValue.contentItem.subscribeAsState(ContentItem.None)
                val passengers by newValue.passengers.subscribeAsState(emptyList())
                val notices by newValue.notices.subscribeAsState(emptyList())
                val bottomSheet by newValue.bottomSheet.collectAsStateWithLifecycle(null)
                RideStatusScreen(
                    rideTitle.orNull(),
                    statusText,
                    cardState,
                    stops.toImmutableList(),
                    contentItem,
                    canCancel,
                    canShare,
                    canEditPassengers,
                    showTicketButton,
                    isLoading,
                    passengers.toImmutableList(),
                    notices.toImmutableList(),
                    bottomSheet,
                    newValue.vehiclePositions,
                    vehicleLocation,
                    highlightedRoute,
                    newValue.mapUpdates,
                    onEvent = { handleAction(it) },
                )
                RideActionSheet(
                    rideId,
                    newValue.actionSheetVisible.subscribeAsState(false),
                    { message -> makeSnackbarWithDefaults(message, duration = Snackbar.LENGTH_LONG)?.show() },
                    { newValue.onActionSheetClosed() },
                    onShare = if (canShare) ({ handleAction(Share) }) else null,
                    onEditPassengers = if (canEditPassengers) ({ handleAction(EditPassengers) }) else null,
                    onCancel = if (canCancel) ({ navigator.navigate(CancelRide(rideId)) }) else null,
                )
                TippingDialog(
                    rideId,
                    newValue.showTipping.subscribeAsState(false),
                    { message -> makeSnackbarWithDefaults(message, duration = Snackbar.LENGTH_LONG)?.show() },
                    { newValue.onTippingShown() },
                )
            },
            state = { noOpState() },
        )
        // The one-shot streams are bound only after the content is set, so no navigation, dialog
        // or share can happen before a view model is assigned.
        bindViewModel(newValue)
    }
    /**
     * rideId is read from the arguments on first use, and the !! throws if "rideId" is missing.
     * Ride details, rating, cancellation and the action and tipping sheets all use it.
     */
    private val rideId: String by lazy { requireArguments().getString("rideId")!! }

    /** The view model the user's actions go to; throws before it is set. */
    private val screen: RideStatusViewModel get() = requireNotNull(viewModel)

    /**
     * The view must stay a ComposeView because the viewModel observer casts requireView() to it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen view is logged on each view creation, which includes re-creation when the
        // fragment comes back from the back stack.
        logEvent(RideStatusScreenView)
    }

    /**
     * The ticket shop reports under "ticket-shop-result-bundle". A bundle without
     * "ticket-shop-ticketid" is ignored, and otherwise the id goes to the view model.
     */
    private fun listenForCalriVikResult() {
        setFragmentResultListener("ticket-shop-result-bundle") { _, bundle ->
            val ticketId = bundle.getString("ticket-shop-ticketid")
            if (ticketId != null) {
                // screen cannot be null here because this listener is registered only from
                // bindViewModel, which runs after viewModel is stored.
                screen.onTicketPurchased(ticketId)
            }
        }
    }

    private fun bindViewModel(viewModel: RideStatusViewModel) {
        observe(viewModel.webLinks) { navigator.navigate(WebLink(it)) }
        // Each rating request is destructured into the rating and whether it is a prompt, and this
        // fragment's rideId is added to them.
        observe(viewModel.ratingRequests) { (rating, isPrompt) ->
            navigator.navigate(RideRating(rating, rideId, isPrompt))
        }
        observeDistinct(viewModel.stationSelections) { navigator.navigate(StationDetails(it)) }
        observe(viewModel.vehicleDetailsRequests) { navigator.navigate(VehicleDetailsDestination(it)) }
        // A status the app sent (a booking's, the start's, a notification's) is the top of the navigation: leaving it
        // leads to the home. One opened from a list goes back to it.
        observe(viewModel.closeRequests) {
            // getBoolean returns false when "clickedRide" is absent, so arguments without the flag
            // lead to navigateToRoot.
            if (requireArguments().getBoolean("clickedRide")) navigator.navigateBack() else navigator.navigateToRoot()
        }
        // Root requests, like finished rides, always go to the root, whatever "clickedRide" says.
        observe(viewModel.rootRequests) { navigator.navigateToRoot() }
        // Mobile tickets open directly or through a choice, and a web ticket opens its url as a
        // web page.
        observe(viewModel.ticketRequests) { ticketData ->
            when (ticketData) {
                is TicketSource.MobileTickets -> showTicketOptions(ticketData)
                is TicketSource.WebTicket -> navigator.navigate(WebPage(WebSource.Url(ticketData.url)))
            }
        }
        // The share text comes from the view model, and only the title is a fixed string resource.
        observe(viewModel.shareRequests) { rideInfo ->
            shareTextWithTitle(TextRef.ofResource(R.string.ride_share_title), rideInfo)
        }
        // Ride dialogs and the ticket purchase dialog use observeOnce. The purchase dialog comes
        // from a coroutine flow that is turned into an Observable first.
        observeOnce(viewModel.dialogRequests) { showRideDialog(it) }
        observeOnce(viewModel.ticketPurchaseDialog.asObservable()) { showTicketPurchaseDialog(it) }
        // The note arrives as an Optional and component1 unwraps it to a nullable value. An empty
        // Optional only navigates back, with no logging.
        observe(viewModel.cancellationNotes) { (cancellationNote) ->
            if (cancellationNote == null) {
                navigator.navigateBack()
            } else {
                // The note's analytics event is logged if it has one and also picks rebookTarget.
                // For example, BookingMissedOfferTime gives DialogMissedOfferScreen,
                // NoVehicleDialogScreen gives RideCancelNoVehicle, and any other event or none
                // gives null.
                cancellationNote.analyticsEvent?.let { logEvent(it) }
                navigator.navigate(
                    Destination(
                        item = cancellationNote.message,
                        diyUrl = cancellationNote.publicTransportUri,
                        rebookTarget = when (cancellationNote.analyticsEvent) {
                            BookingMissedOfferTime -> DialogMissedOfferScreen
                            NoVehicleDialogScreen -> RideCancelNoVehicle
                            else -> null
                        },
                        showNav = true
                    )
                )
            }
        }
        observe(viewModel.rideFinishedEvents) { navigator.navigateToRoot() }
        // A rebooking uses the ride id carried in the request, not this fragment's rideId.
        observe(viewModel.bookingRequests) { (waypoints, bookingOption, bookingRideId) ->
            navigator.navigate(BookingRequest(BookingRequestArgs.Rebook(bookingRideId, waypoints, bookingOption)))
        }
        // If the fragment is no longer attached, activity is null and nothing is finished.
        observe(viewModel.finishRequests) { activity?.finish() }
        // The onboarding dialog is shown in the child fragment manager. It is marked as seen, and
        // closing it logs RideAutoOnboardingCloseCtaTap.
        observeSignal(viewModel.onboardingRequests) {
            AutonomousOnboardingDialog
                .newInstance(setAsSeen = true, skipAnalyticsEvent = RideAutoOnboardingCloseCtaTap)
                .showDialog(childFragmentManager)
        }
        // The ticket shop's result goes to the view model, so it is awaited once the view model is observed.
        listenForCalriVikResult()
    }

    @Suppress("CyclomaticComplexMethod")
    private fun handleAction(action: RideStatusEvent) {
        // Analytics events are logged before forwarding and only for button taps. Map moves,
        // marker taps, station taps and the unlock banner are forwarded without logging.
        when (action) {
            Details -> {
                logEvent(RideDetailsCtaTap)
                navigator.navigate(RideDetails(rideId))
            }
            Done -> {
                logEvent(RideDoneCtaTap)
                screen.onDone()
            }
            Ticket -> {
                logEvent(RideTicketCtaTap)
                screen.onTicketClicked()
            }
            EditPassengers -> {
                logEvent(RideAdditionalPsgFabTap)
                screen.onEditPassengersClicked()
            }
            NavMenu -> {
                logEvent(RideMenuFabTap)
                screen.onMenuClicked()
            }
            Share -> {
                logEvent(RideShareCtaTap)
                screen.onShareClicked()
            }
            Back -> {
                logEvent(RideBackFabTap)
                screen.onBackClicked()
            }
            // My-location and map toggling go to the view model without any analytics event.
            MyLocation -> screen.onMyLocationClicked()
            ToggleMap -> screen.onMapToggled()
            is OnStationClicked -> screen.onStationClicked(action.stationId)
            OnShuttleClicked -> screen.onShuttleClicked()
            UnlockDoor -> {
                logEvent(AutonomousUnlockDoorCtaTap)
                screen.onUnlockDoorClicked()
            }
            // The banner and the unlock button call the same view model method, but only the
            // button logs AutonomousUnlockDoorCtaTap.
            UnlockBannerClicked -> screen.onUnlockDoorClicked()
            MapMovedByUser -> screen.onMapMovedByUser()
            is MarkerClicked -> screen.onStationClicked(action.stationId)
            // Unlike Details, a hops tap opens the ride details without logging RideDetailsCtaTap.
            HopsClicked -> navigator.navigate(RideDetails(rideId))
            is HopTextClicked -> screen.onStationClicked(action.stationId)
        }
    }

    private fun showTicketOptions(ticket: TicketSource.MobileTickets) {
        // With exactly one ticket, it is opened at once with the shared fallback url and no sheet
        // is shown.
        if (ticket.tickets.size == 1) {
            navigator.openTicket(
                ticket.fallbackUrl,
                ticket.tickets.first().ticketIdent,
                ticket.tickets.first().ticketIssuer
            )
            return
        }
        // Several tickets: let the user pick one per passenger
        createBottomOptions {
            // There is one option per ticket, titled with its passenger's name. Each option opens
            // that ticket with the same fallbackUrl.
            ticket.tickets.forEach { mobileTicket ->
                option {
                    title(TextRef.ofString(mobileTicket.passengerName))
                    icon(DesignR.drawable.ic_ticket)
                    action {
                        navigator.openTicket(
                            ticket.fallbackUrl,
                            mobileTicket.ticketIdent,
                            mobileTicket.ticketIssuer
                        )
                    }
                }
            }
        }.show()
    }

    /** The ride needs a public transport ticket: buy it in the shop; closed, the ride's dialog doesn't show again. */
    private fun showTicketPurchaseDialog(dialog: TicketPurchaseDialogData) {
        // The title and message are resolved against the current context into a layout inflated
        // without a parent, and the dialog builder then attaches it.
        val view = DialogRideBinding.inflate(layoutInflater, null, false).run {
            title.text = dialog.title.resolve(requireContext())
            message.text = dialog.message.resolve(requireContext())
            root
        }
        val builder = DialogBuilder(requireContext()).setView(view)
        // Understood has no click listener and only closes the dialog. Default opens CalriVik for
        // the ride id carried by the button.
        when (val button = dialog.button) {
            TicketPurchaseDialogData.TicketPurchaseButton.Understood -> builder.setPositiveButton(R.string.ride_dialog_ok, null)
            is TicketPurchaseDialogData.TicketPurchaseButton.Default ->
                builder.setPositiveButton(R.string.user_tickets_buy) { _, _ -> navigator.navigate(CalriVik(button.rideId)) }
        }
        // Every close reaches the dismiss listener, including one after tapping buy, so the view
        // model hears of each dismissal once.
        builder.setOnDismissListener { screen.onTicketPurchaseDialogDismissed() }.show()
    }

    private fun showRideDialog(dialog: RideDialog) {
        val view = DialogRideBinding.inflate(layoutInflater, null, false).run {
            title.text = dialog.title.resolve(requireContext())
            message.text = dialog.message.resolve(requireContext())
            root
        }
        val builder = DialogBuilder(requireContext()).setView(view)
        // A button tap runs its own listener and then closes the dialog, which fires the dismiss
        // listener as well. This flag keeps onDialogDismissed to a single call per dialog. For
        // example, tapping confirm reports the dismissal, sets the flag and navigates, and the
        // following dismiss callback then returns early.
        var dismissalReported = false
        fun reportDismissal() {
            if (dismissalReported) return
            dismissalReported = true
            screen.onDialogDismissed()
        }
        when (dialog.type) {
            is RideDialog.Type.Confirm -> {
                // The dismiss button only reports the dismissal, while the confirm button reports
                // it and then opens the cancellation.
                builder.setNegativeButton(R.string.ride_dialog_dismiss) { _, _ -> reportDismissal() }
                builder.setPositiveButton(R.string.ride_dialog_confirm) { _, _ ->
                    reportDismissal()
                    navigator.navigate(CancelRide(rideId))
                }
            }
            RideDialog.Type.Info -> {
                // An info dialog has one button, and it only reports the dismissal.
                builder.setPositiveButton(R.string.ride_dialog_ok) { _, _ -> reportDismissal() }
            }
        }
        // Back presses and outside taps reach only this listener, which makes the single report
        // for those cases.
        builder.setOnDismissListener { reportDismissal() }.show()
    }
}
