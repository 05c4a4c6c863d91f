/*
 * Hosts a ride-booking screen in a ComposeView that stays empty until a view model holder is
 * assigned. Assigning the holder builds the screen from the form, overlay, map and banner view
 * models, then starts observing the main view model's dialog, navigation, close and
 * cancellation-note streams. UI events come back through handleUiEvent to the matching view model,
 * and dialog buttons or dismissals reach the main view model through handleReminderAction. The
 * holder must be assigned while the view exists, and at most one dialog is tracked and shown at a
 * time.
 */
package app.solrolio

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import analytics.events.BookingMissedOfferTime
import analytics.events.DialogMissedOfferScreen
import analytics.events.NoVehicleDialogScreen
import analytics.events.RideCancelNoVehicle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.compose.setScreenContent
import app.contract.ResettableValue
import destination.CancellationNoteDestination
import app.display.TripPoint
import app.geo.GeoPoint
import app.destination.Destination
import app.destination.RideStatusDestination
import app.core.DialogContent
import app.core.ReminderType
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.rx3.asFlow
import lifecycle.collectObservable
import navigation.getNavigator
import tracking.logEvent
import uistate.OverlayState
import uistate.OverlayVisibility
import uistate.PassengerSelection
import optional.orNull
import prebooking.AreaToShow
import app.di.factories.MainViewModel
import viewmodel.RideCreationViewModelHolder
import java.util.Optional
import kotlin.properties.Delegates

class SolroLioFragment : Fragment() {

    /**
     * The observer runs on every assignment. Assigning null throws IllegalArgumentException from
     * requireNotNull, and requireView throws IllegalStateException if the view has not been
     * created yet or is already destroyed. Each non-null assignment replaces the screen content
     * and calls observeViewModel again.
     */
    internal var viewModelHolder: RideCreationViewModelHolder? by Delegates.observable(null) { _, _, newViewModelHolder ->
        requireNotNull(newViewModelHolder) { "ViewModelHolder must not be null" }
        (requireView() as ComposeView).setScreenContent {
            // Each stream becomes Compose state that holds the given initial value until its first
            // emission. Flows use collectAsState and RxJava observables use subscribeAsState;
            // bookingState and isOfferExpired are turned into Flows first.
            val stations by newViewModelHolder.formViewModel.stations.collectAsState(emptyList())
            val route by newViewModelHolder.formViewModel.route.collectAsState(null)
            val pickupOptions by newViewModelHolder.formViewModel.pickupOptions.subscribeAsState(emptyList())
            val dropoffOptions by newViewModelHolder.formViewModel.dropoffOptions.subscribeAsState(emptyList())
            val selectedProduct by newViewModelHolder.formViewModel.selectedProduct.subscribeAsState(Optional.empty())
            val passengerSelection by newViewModelHolder.formViewModel.passengerSelection
                .subscribeAsState(PassengerSelection(null, null, null))
            val isLoading by newViewModelHolder.formViewModel.isLoading.subscribeAsState(true)
            // The starting booking state comes from the form view model itself rather than from a
            // fixed default.
            val bookingState by newViewModelHolder.formViewModel.bookingState.asFlow()
                .collectAsState(newViewModelHolder.formViewModel.initialBookingState)
            val fareEstimate by newViewModelHolder.formViewModel.fareEstimate.subscribeAsState(Optional.empty())
            val isRequestEnabled by newViewModelHolder.formViewModel.isRequestEnabled.subscribeAsState(false)
            val isOfferExpired by newViewModelHolder.formViewModel.isOfferExpired.asFlow().collectAsState(false)
            val warnings by newViewModelHolder.formViewModel.warnings.subscribeAsState(emptyList())
            val hints by newViewModelHolder.formViewModel.hints.subscribeAsState(emptyList())
            val isExpanded by newViewModelHolder.overlayViewModel.isExpanded.subscribeAsState(false)
            val isCollapsible by newViewModelHolder.overlayViewModel.isCollapsible.subscribeAsState(false)
            val isInteractive by newViewModelHolder.overlayViewModel.isInteractive.subscribeAsState(false)
            val offers by newViewModelHolder.formViewModel.offers.collectAsState(null)
            val paymentSelection by newViewModelHolder.formViewModel.paymentSelection.collectAsState(null)
            val ticket by newViewModelHolder.formViewModel.ticket.subscribeAsState(Optional.empty())
            val overlayVisibility by newViewModelHolder.overlayViewModel.visibility.subscribeAsState(OverlayVisibility.Gone)
            val overlayState by newViewModelHolder.overlayViewModel.state.collectAsState(OverlayState(null, null, null))
            // Unlike the streams above, screen events are handed over as a Flow and are not
            // collected into state here, so SolroLioScreen consumes each event itself.
            val screenEvents = newViewModelHolder.mainViewModel.screenEvents.asFlow()
            // The map's service areas and the user's location, from the map view model.
            val drtArea by newViewModelHolder.mapViewModel.getAreas().collectAsState(emptyList<AreaToShow>())
            val intermodalArea by newViewModelHolder.mapViewModel.getPassengerArea().collectAsState(null)
            val userLocation by newViewModelHolder.mapViewModel.getLocationFlow().subscribeAsState(Optional.empty<GeoPoint>())

            // Optionals are unwrapped with orNull, so an empty Optional becomes null, and every
            // list is copied to an immutable list. Any drtArea element that is not an AreaToShow
            // is dropped by filterIsInstance.
            SolroLioScreen(
                SolroLioUiState(
                    bookingState,
                    isLoading,
                    isCollapsible,
                    isExpanded,
                    isInteractive,
                    overlayState,
                    offers?.toImmutableList(),
                    paymentSelection,
                    stations.toImmutableList(),
                    route,
                    pickupOptions.toImmutableList(),
                    dropoffOptions.toImmutableList(),
                    selectedProduct.orNull(),
                    passengerSelection,
                    ticket.orNull(),
                    fareEstimate.orNull(),
                    isRequestEnabled,
                    isOfferExpired,
                    warnings.toImmutableList(),
                    hints.toImmutableList(),
                    (drtArea as List<*>).filterIsInstance<AreaToShow>().toImmutableList(),
                    intermodalArea as AreaToShow?,
                    (userLocation as Optional<*>).orNull() as GeoPoint?
                ),
                overlayVisibility,
                screenEvents,
                { modifier ->
                    val banner by newViewModelHolder.bannerViewModel.banner.subscribeAsState(null)
                    // The banner is only shown while there is one to show
                    banner?.let {
                        // Dismissing the banner is routed to the form view model, not to the
                        // banner view model that supplies it.
                        SolroLioBanner(this@SolroLioFragment, it, modifier) {
                            newViewModelHolder.formViewModel.dismissBanner()
                        }
                    }
                },
                { uiEvent -> handleUiEvent(uiEvent) }
            )
        }
        // Runs after the screen content has been set, on each holder assignment.
        newViewModelHolder.mainViewModel.observeViewModel()
    }

    /**
     * Read lazily from the holder on first use and kept from then on, even if a new holder is
     * assigned later. Reading it before any holder is set throws NullPointerException.
     */
    private val viewModel: MainViewModel by lazy {
        viewModelHolder!!.mainViewModel
    }

    /**
     * The dialog currently on screen, kept so that a newer dialog or onDestroyView can dismiss it.
     */
    private var activeDialog: Dialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // The view has no content yet; it is filled when viewModelHolder is assigned.
        return ComposeView(requireContext())
    }

    override fun onDestroyView() {
        // Dismissing here keeps the dialog from outliving the view. Its dismiss listener still
        // runs, so the dismissEvent action and the reset happen.
        activeDialog?.dismiss()
        activeDialog = null
        super.onDestroyView()
    }

    private fun MainViewModel.observeViewModel() {
        // Dismissing the previous dialog fires its dismiss listener, so that dialog's dismissEvent
        // action and reset run before the new dialog appears.
        collectObservable(dialogs) { consumable ->
            // Only one dialog is shown at a time
            activeDialog?.dismiss()

            val dialog = consumable.createConsumableDialog()
            dialog.show()

            activeDialog = dialog
        }
        collectObservable(navigationEvents) { consumable ->
            if (consumable.value is TripPoint) {
                // A TripPoint value only pops back and is not used as a destination.
                getNavigator().navigateBack()
            } else if (consumable.value is RideStatusDestination) {
                // A booked ride's status opens on its own, as the app's other ride statuses do: the home and its
                // booking leave the navigation, so leaving the status gives a new home.
                getNavigator().navigateToPage(consumable.value as Destination)
            } else {
                // Any value that is neither a TripPoint nor a RideStatusDestination must be a
                // Destination, or this cast throws ClassCastException.
                getNavigator().navigate(consumable.value as Destination)
            }
            // Reset after whichever of the three navigations ran.
            consumable.reset()
        }
        // The emitted value is ignored; each emission navigates up once.
        collectObservable(closeEvents) {
            getNavigator().navigateUp()
        }
        collectObservable(cancellationNotes) { cancellationNote ->
            cancellationNote.analyticsEvent?.let {
                // The analytics event is logged even for a note that has no message and therefore
                // causes no navigation.
                logEvent(it)
            }
            cancellationNote.message?.let {
                // For example, a note with message "m", no publicTransportUri and event
                // RideCancelNoVehicle opens the note with a null Uri and NoVehicleDialogScreen.
                // Any other event, or none, gives a null screen.
                getNavigator().navigateTo(
                    CancellationNoteDestination(
                        it,
                        cancellationNote.publicTransportUri?.let { uri -> Uri.parse(uri) },
                        when (cancellationNote.analyticsEvent) {
                            BookingMissedOfferTime -> DialogMissedOfferScreen
                            RideCancelNoVehicle -> NoVehicleDialogScreen
                            else -> null
                        }
                    )
                )
            }
        }
    }

    private fun ResettableValue.createConsumableDialog(): Dialog {
        // A value that is not a DialogContent fails here with ClassCastException.
        @Suppress("UNCHECKED_CAST") val dialog = value as DialogContent<ReminderType>
        val dialogBuilder = MaterialAlertDialogBuilder(requireContext())
        // A basic dialog sets its title and message only when they are non-null, and a custom
        // dialog supplies its whole layout. Both kinds then share the button and dismiss handling
        // below.
        when (dialog) {
            is DialogContent.BasicDialog -> {
                dialog.title?.let {
                    dialogBuilder.setTitle(it.getText(dialogBuilder.context))
                }
                dialog.message?.let {
                    dialogBuilder.setMessage(it.getText(dialogBuilder.context))
                }
            }
            is DialogContent.CustomViewDialog -> {
                dialogBuilder.setView(dialog.layout)
            }
        }
        // A button without a clickEvent logs nothing and only closes the dialog. A button with one
        // logs its analytics event and runs the reminder action, and the closing then fires the
        // dismiss listener, which also runs any dismissEvent.
        dialog.positiveButton?.let { button ->
            dialogBuilder.setPositiveButton(button.text.getText(dialogBuilder.context)) { _, _ ->
                button.clickEvent?.let { reminderType ->
                    logEvent(button.analyticsEvent)
                    handleReminderAction(reminderType)
                }
            }
        }
        dialog.negativeButton?.let { button ->
            dialogBuilder.setNegativeButton(button.text.getText(dialogBuilder.context)) { _, _ ->
                button.clickEvent?.let { reminderType ->
                    logEvent(button.analyticsEvent)
                    handleReminderAction(reminderType)
                }
            }
        }
        // Fires on every dismissal: a button press, a newer dialog replacing this one, or
        // onDestroyView. reset is called on the ResettableValue that produced the dialog.
        dialogBuilder.setOnDismissListener {
            dialog.dismissEvent?.let { reminderType ->
                handleReminderAction(reminderType)
            }
            reset()
        }
        // Back presses and outside taps cannot close the dialog, so it ends only through a button
        // or a programmatic dismiss.
        dialogBuilder.setCancelable(false)
        return dialogBuilder.create()
    }

    private fun handleUiEvent(uiEvent: SolroLioUiEvent) {
        // Throws NullPointerException if an event arrives while no holder is set.
        val holder = viewModelHolder!!
        when (uiEvent) {
            SolroLioUiEvent.OverlayCloseClicked -> holder.overlayViewModel.close()
            SolroLioUiEvent.OverlayOpenClicked -> holder.overlayViewModel.open(requireActivity())
            SolroLioUiEvent.OverlayToggleClicked -> holder.overlayViewModel.toggle()
            SolroLioUiEvent.EditClicked -> holder.formViewModel.edit()
            SolroLioUiEvent.RetryClicked -> {
                // The error is cleared before the ride is requested again.
                holder.formViewModel.clearError()
                holder.formViewModel.requestRide()
            }
            is SolroLioUiEvent.OptionSelected -> holder.formViewModel.selectOption(uiEvent.option)
            is SolroLioUiEvent.OptionRemoved -> holder.formViewModel.removeOption(uiEvent.option)
            is SolroLioUiEvent.RequestClicked -> holder.formViewModel.requestRide()
            is SolroLioUiEvent.TextChanged -> holder.formViewModel.changeText(uiEvent.value)
            is SolroLioUiEvent.DetailsClicked -> holder.formViewModel.showDetails()
            SolroLioUiEvent.BackClicked -> holder.navigationViewModel.onBackClick()
            // The menu button opens the drawer (the buttons' menu delegate, DrawerLock.reset).
            SolroLioUiEvent.MenuClicked -> holder.buttonsViewModel.reset()
            // My location asks for the location permission, or centres the map on the user's location.
            SolroLioUiEvent.PositionClicked -> holder.buttonsViewModel.setup(requireActivity())
            // Camera moves are split by origin: moves made by a gesture call show, and moves made
            // by code call hide.
            SolroLioUiEvent.CameraMovedByGesture -> holder.mapViewModel.show()
            SolroLioUiEvent.CameraMovedProgrammatically -> holder.mapViewModel.hide()
            is SolroLioUiEvent.CameraIdle -> holder.mapViewModel.setItem(uiEvent.viewport)
        }
    }

    /**
     * Uses the lazily cached main view model, which is the one from the holder in place at first
     * use. Each of the four reminder types maps to exactly one call.
     */
    private fun handleReminderAction(reminderType: ReminderType) {
        when (reminderType) {
            ReminderType.ACCEPT_TICKET_REMINDER -> viewModel.acceptTicketReminder()
            ReminderType.REJECT_TICKET_REMINDER -> viewModel.rejectTicketReminder()
            ReminderType.CONFIRM_PAYMENT_METHOD_REMINDER -> viewModel.confirmPaymentMethodReminder()
            ReminderType.REJECT_PAYMENT_METHOD_REMINDER -> viewModel.rejectPaymentMethodReminder()
        }
    }
}
