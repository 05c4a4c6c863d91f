/*
 * Exposes a ride screen's view streams and user actions by reading a knot of ride states and a
 * subject of ride items. Each stream is built anew on every property read. Some come straight from
 * knot.state or the signaler through mapping extensions; others come from shared streams that wrap
 * each emission in a RideItemContext holding the current time and formatters. User events go to
 * the knot as changes, and share, vehicle, tipping, door, onboarding and ticket parts are handed
 * to the injected delegates. onCleared cancels the coroutine scope and stops the knot.
 */
package app.ride.view

import android.content.res.Resources
import app.actions.AutonomousOnboardingHandler
import app.actions.ShareRideActionsHandler
import app.actions.ShowTippingHandler
import app.actions.TicketPurchaseDialogActionsHandler
import app.actions.UnlockDoorActionsHandler
import app.actions.VehicleActionsHandler
import app.actions.mapActionLabel
import app.actions.mapBadge
import app.actions.mapBottomAction
import app.actions.mapCaption
import app.actions.mapDescription
import app.actions.mapFooter
import app.actions.mapFootnote
import app.actions.mapHint
import app.actions.mapIcon
import app.actions.mapLabel
import app.actions.mapMessage
import app.actions.mapNavigator
import app.actions.mapPrimaryText
import app.actions.mapRightAction
import app.actions.mapSearchHint
import app.actions.mapSubject
import app.actions.mapSubtitle
import app.actions.mapSummary
import app.actions.mapTitle
import app.actions.mapTooltip
import app.actions.sendClearHeader
import app.actions.sendDismissTooltip
import app.actions.sendOpenDetails
import app.actions.sendRefreshContent
import app.actions.sendResume
import app.actions.sendStart
import app.actions.sendStationClicked
import app.actions.sendStop
import app.drawer.DrawerRepository
import app.factory.AddressFormatter2
import app.format.DisplayFormatter
import app.format.LocalTimeRangeFormatter
import app.format.TimeProvider
import app.map.toMapMarkers
import app.map.toMapTracks
import app.model.BookedState
import app.model.RideItem
import app.model.RideMode
import app.model.RideState
import app.payment6.FormatMoneyAction
import app.payment.FormatPaymentMethodAction
import app.ui.BaseViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.ofType
import io.reactivex.rxjava3.subjects.Subject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import de.halfbit.knot3.CompositeKnot

/**
 * The class implements the handler interfaces itself but forwards each member to the matching
 * delegate, so the view talks to one object.
 */
@Suppress("LongParameterList")
class RideViewModel(
    private val knot: CompositeKnot<RideState>,
    private val signaler: Subject<RideItem>,
    private val resources: Resources,
    private val timeFormatter: DisplayFormatter,
    private val timeRangeFormatter: LocalTimeRangeFormatter,
    private val addressFormatter: AddressFormatter2,
    private val formatMoneyAction: FormatMoneyAction,
    private val formatPaymentMethodAction: FormatPaymentMethodAction,
    private val timeProvider: TimeProvider,
    private val drawerRepository: DrawerRepository,
    private val shareRideDelegate: ShareRideActionsHandler,
    private val vehicleDelegate: VehicleActionsHandler,
    private val showTippingDelegate: ShowTippingHandler,
    private val unlockDoorDelegate: UnlockDoorActionsHandler,
    private val showAutonomousOnboardingDelegate: AutonomousOnboardingHandler,
    private val ticketPurchaseDialogDelegate: TicketPurchaseDialogActionsHandler,
    private val coroutineScope: CoroutineScope,
) : BaseViewModel(),
    RideScreenContract,
    ShareRideActionsHandler,
    VehicleActionsHandler,
    ShowTippingHandler,
    UnlockDoorActionsHandler,
    TicketPurchaseDialogActionsHandler {

    /**
     * Works on any emitted value. timeProvider is read on every call, so a context's now is the
     * moment that emission was mapped, not the moment the stream was built.
     */
    private fun Any.buildItemContext(): RideItemContext =
        RideItemContext(
            value = this,
            now = timeProvider.currentTimestamp,
            resources = resources,
            timeFormatter = timeFormatter,
            timeRangeFormatter = timeRangeFormatter,
            addressFormatter = addressFormatter,
            formatMoneyAction = formatMoneyAction,
            formatPaymentMethodAction = formatPaymentMethodAction,
        )

    // Each access builds a new shared stream
    private val sharedRideItems: Observable<RideItemContext>
        get() = signaler.map { it.buildItemContext() }.share()

    /**
     * As with sharedRideItems, share() only holds among subscribers of one returned Observable.
     * Hint, footnote and the other properties built on this getter each subscribe to knot.state
     * separately.
     */
    private val sharedRideStates: Observable<RideItemContext>
        get() = knot.state.map { it.buildItemContext() }.share()

    /**
     * Emits true only while the state is an ActivePurchaseState whose rideMode is not Historical.
     * Any other state, such as the initial InvalidPurchaseState, gives false, and
     * distinctUntilChanged passes on only the changes between true and false.
     */
    override val notHistoricalStates
        get() = sharedRideStates
            .map {
                val state = it.value as? RideState.ActivePurchaseState
                state != null && state.rideMode != RideMode.Historical
            }
            .distinctUntilChanged()

    /**
     * Items that are not BookedState are filtered out, so this stream emits only for booked items
     * and stays silent for all others.
     */
    override val leftAction
        get() = sharedRideItems
            .map { it.value as RideItem }
            .ofType<BookedState>()
            .map { it.leftAction }

    override val rightAction
        get() = signaler.mapRightAction()

    override val header
        get() = shareRideDelegate.header

    /**
     * The header is read from shareRideDelegate, but clearing it is sent to the knot as a change
     * rather than to the delegate.
     */
    override fun clearHeader() {
        knot.change.sendClearHeader()
    }

    override val title
        get() = signaler.mapTitle()

    override val pageConfig
        get() = showAutonomousOnboardingDelegate.pageConfig

    /**
     * Extensions called on knot.state or the signaler receive raw values. Those called on
     * sharedRideStates or sharedRideItems receive RideItemContext wrappers that carry the
     * formatters and the time of mapping.
     */
    override val subtitle
        get() = knot.state.mapSubtitle()

    override val icon
        get() = knot.state.mapIcon()

    override val badge
        get() = knot.state.mapBadge()

    override val footer
        get() = signaler.mapFooter()

    override val actionLabel
        get() = knot.state.mapActionLabel()

    override val message
        get() = knot.state.mapMessage()

    override val hint
        get() = sharedRideStates.mapHint()

    override val primaryText
        get() = signaler.mapPrimaryText()

    override val footnote
        get() = sharedRideStates.mapFootnote()

    override val bottomAction
        get() = sharedRideStates.mapBottomAction()

    override fun refreshContent() {
        knot.change.sendRefreshContent()
    }

    override val caption
        get() = signaler.mapCaption()

    override val navigator
        get() = signaler.mapNavigator()

    override fun dismissTooltip() {
        knot.change.sendDismissTooltip()
    }

    override val tooltip
        get() = sharedRideItems.mapTooltip()

    override val statusText
        get() = knot.state
            .map { state ->
                when (state) {
                    is RideState.ActivePurchaseState -> {
                        // Tracks exist only for an ActivePurchaseState with both rideData and
                        // bookedSolution present. A missing link in that chain, or any other
                        // state, yields an empty list, and equal lists in a row are dropped.
                        state
                            .rideData
                            ?.bookedSolution
                            ?.let { toMapTracks(it) }
                            ?: emptyList()
                    }
                    else -> {
                        emptyList()
                    }
                }
            }
            .distinctUntilChanged()

    override val description
        get() = knot.state.mapDescription()

    /**
     * Uses the same empty-list fallback as statusText, but reads the state through the context so
     * toMapMarkers can take the context's addressFormatter.
     */
    override val mapMarkers
        get() = sharedRideStates
            .map { context ->
                (context.value as? RideState.ActivePurchaseState)
                    ?.rideData
                    ?.bookedSolution
                    ?.let { toMapMarkers(it, context.addressFormatter) }
                    ?: emptyList()
            }
            .distinctUntilChanged()

    override val searchHint
        get() = sharedRideStates.mapSearchHint()

    override val label
        get() = signaler.mapLabel()

    override val subject
        get() = signaler.mapSubject()

    override val summary
        get() = sharedRideStates.mapSummary()

    /**
     * Both the injected scope and the knot are released here, so this view model ends their
     * lifetime. The base class cleanup runs last.
     */
    override fun onCleared() {
        coroutineScope.cancel()
        knot.onStop()
        super.onCleared()
    }

    /**
     * Unlike openDetails, which sends a knot change, closing only animates the drawer to its peek
     * position and leaves the knot untouched.
     */
    override fun closeDetails() {
        drawerRepository.animateToPeek()
    }

    override fun onResume() {
        knot.change.sendResume()
    }

    override fun openDetails() {
        knot.change.sendOpenDetails()
    }

    /**
     * Start, stop and resume are forwarded unchanged as knot changes, so the primes registered on
     * the knot decide what each one triggers.
     */
    override fun onStart() {
        knot.change.sendStart()
    }

    override fun onStop() {
        knot.change.sendStop()
    }

    /**
     * The station id is passed through as given and is not checked here.
     */
    override fun onStationClicked(stationId: String) {
        knot.change.sendStationClicked(stationId)
    }

    /**
     * From here on each member only forwards to the delegate for its interface, and this class
     * keeps no state of its own for these features.
     */
    override val shareVisible
        get() = shareRideDelegate.shareVisible

    override fun onShareClicked() {
        shareRideDelegate.onShareClicked()
    }

    override val vehicle
        get() = vehicleDelegate.vehicle

    override val showTipping
        get() = showTippingDelegate.showTipping

    override fun onTippingShown() {
        showTippingDelegate.onTippingShown()
    }

    override fun onUnlockDoorClicked() {
        unlockDoorDelegate.onUnlockDoorClicked()
    }

    override val unlockDoorState
        get() = unlockDoorDelegate.unlockDoorState

    /**
     * The ticket id goes to the delegate as given. The dialog state exposed below is read from
     * that same delegate.
     */
    override fun onTicketPurchaseClicked(ticketId: String) {
        ticketPurchaseDialogDelegate.onTicketPurchaseClicked(ticketId)
    }

    override fun onTicketPurchaseDialogDismissed() {
        ticketPurchaseDialogDelegate.onTicketPurchaseDialogDismissed()
    }

    override val ticketPurchaseDialog
        get() = ticketPurchaseDialogDelegate.ticketPurchaseDialog
}
