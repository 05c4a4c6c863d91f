/*
 * Combines the prebooking screen's sources of navigation, dialogs, snackbars, time selection,
 * location selection and reminders into one object that implements all eleven interfaces,
 * forwarding every override to the delegate given for it. The properties at the end narrow those
 * forwarded streams to the element types the booking screen consumes: cast passes every item
 * through retyped, while ofType silently drops items of other types. Each such property is a
 * getter, so every read builds a new Observable chain over the delegate's stream, and a subscriber
 * that reads it twice gets two chains.
 */
package app.di.factories

import app.display.TripPoint
import kotlinx.coroutines.flow.Flow
import app.poi.PoiLocation
import prebooking.CancellationSource
import prebooking.ControllerView
import prebooking.NavigateBackSource
import prebooking.NavigateSource
import prebooking.Refreshable
import prebooking.ReminderPresenter
import prebooking.ScreenContract
import prebooking.SnackbarSource
import prebooking.TicketReminderSource
import prebooking.TimeSelectionSource
import prebooking.TitleFlowSource
import io.reactivex.rxjava3.core.Observable
import prebooking.RideState
import app.time.Timestamp
import app.booking.ui.CancellationNote
import app.contract.ResettableValue

/**
 * Most calls go to prebookingTimeSelectionDelegate: onResume, onPause, scrollTo, showItem,
 * showItems, showError, refresh, setLoading, close and the title, visible, footer and state flows.
 * Location search calls (reset, setFilter, clear, the loading and error flows, and getState) go to
 * locationSelectionDelegate.
 */
class MainViewModel(private val snackbarDelegate: SnackbarSource, private val navigateDelegate: NavigateSource, private val cancellationDelegate: CancellationSource, private val navigateBackDelegate: NavigateBackSource, private val backButtonClickDelegate: Refreshable, private val timeSelectionDelegate: TimeSelectionSource, private val prebookingTimeSelectionDelegate: ScreenContract, private val locationSelectionDelegate: ControllerView, private val paymentMethodReminderDelegate: ReminderPresenter, private val ticketReminderDelegate: TicketReminderSource, private val dialogDelegate: TitleFlowSource) : SnackbarSource, NavigateSource, CancellationSource, NavigateBackSource, Refreshable, TimeSelectionSource, ScreenContract, ControllerView, ReminderPresenter, TicketReminderSource, TitleFlowSource {
    override fun onDismiss() {
        return paymentMethodReminderDelegate.onDismiss()
    }

    override fun showTimeSelection() {
        return timeSelectionDelegate.showTimeSelection()
    }

    override fun onResume() {
        return prebookingTimeSelectionDelegate.onResume()
    }

    override fun onPause() {
        return prebookingTimeSelectionDelegate.onPause()
    }

    /**
     * Suspends in the caller's coroutine for as long as the reminder delegate takes to decide,
     * then passes its answer through unchanged.
     */
    override suspend fun checkReminderNeeded(): Boolean {
        return paymentMethodReminderDelegate.checkReminderNeeded()
    }

    override fun onAcknowledge() {
        return paymentMethodReminderDelegate.onAcknowledge()
    }

    override fun getTimeSelectionFlow(): Flow<*> {
        return timeSelectionDelegate.getTimeSelectionFlow()
    }

    override fun getSnackbarFlow(): Observable<*> {
        return snackbarDelegate.getSnackbarFlow()
    }

    override fun scrollTo(index: Int, offset: Int) {
        prebookingTimeSelectionDelegate.scrollTo(index, offset)
    }

    override fun getCancelFlow(): Observable<*> {
        return cancellationDelegate.getCancelFlow()
    }

    override fun getNavigateBackFlow(): Observable<*> {
        return navigateBackDelegate.getNavigateBackFlow()
    }

    override fun refresh() {
        prebookingTimeSelectionDelegate.refresh()
    }

    override fun getTitleFlow(): Observable<*> {
        return prebookingTimeSelectionDelegate.getTitleFlow()
    }

    override fun showTicketReminder() {
        return ticketReminderDelegate.showTicketReminder()
    }

    override fun showItem(lounge: TripPoint) {
        prebookingTimeSelectionDelegate.showItem(lounge)
    }

    override fun showError(date: Timestamp) {
        prebookingTimeSelectionDelegate.showError(date)
    }

    /**
     * Unlike the other flows this one is typed: its items are SearchArgs, as the location
     * selection delegate declares them.
     */
    override fun getLoadingFlow(): Observable<prebooking.SearchArgs> {
        return locationSelectionDelegate.getLoadingFlow()
    }

    override fun getNavigateFlow(): Observable<*> {
        return navigateDelegate.getNavigateFlow()
    }

    override fun reset() {
        locationSelectionDelegate.reset()
    }

    override fun setLoading(loading: Boolean) {
        prebookingTimeSelectionDelegate.setLoading(loading)
    }

    override fun getVisibleFlow(): Observable<*> {
        return prebookingTimeSelectionDelegate.getVisibleFlow()
    }

    override fun hideTicketReminder() {
        return ticketReminderDelegate.hideTicketReminder()
    }

    override fun getFooterFlow(): Observable<*> {
        return prebookingTimeSelectionDelegate.getFooterFlow()
    }

    /**
     * The header flow comes from dialogDelegate, not from the delegate that supplies getTitleFlow;
     * dialogs below is built from this stream.
     */
    override fun getHeaderFlow(): Observable<*> {
        return dialogDelegate.getHeaderFlow()
    }

    override fun setFilter(location: PoiLocation.AddressLocation) {
        locationSelectionDelegate.setFilter(location)
    }

    override fun clear() {
        locationSelectionDelegate.clear()
    }

    /**
     * getStateFlow and getState read different delegates: this one the time selection delegate,
     * getState the location selection delegate.
     */
    override fun getStateFlow(): Flow<*> {
        return prebookingTimeSelectionDelegate.getStateFlow()
    }

    override fun hideTimeSelection() {
        timeSelectionDelegate.hideTimeSelection()
    }

    override fun getErrorFlow(): Flow<*> {
        return locationSelectionDelegate.getErrorFlow()
    }

    override fun showItems(dates: List<*>) {
        prebookingTimeSelectionDelegate.showItems(dates)
    }

    /**
     * Forwards the delegate's state property rather than a method call, so whatever that property
     * returns on each read is handed out.
     */
    override fun getState(): Flow<prebooking.LocationState> =
        locationSelectionDelegate.state

    override fun close() {
        prebookingTimeSelectionDelegate.close()
    }

    override fun onBackButtonClick() {
        backButtonClickDelegate.onBackButtonClick()
    }

    /** The snackbar events the booking screen shows. */
    val screenEvents: Observable<Any>
        get() = getSnackbarFlow().cast(Any::class.java)

    /** The queued dialogs; each is reset once it is dismissed, which releases the next one. */
    val dialogs: Observable<ResettableValue>
        get() = getHeaderFlow().ofType(ResettableValue::class.java)

    /** The queued navigation events; each is reset once it is acted on. */
    val navigationEvents: Observable<ResettableValue>
        get() = getNavigateFlow().ofType(ResettableValue::class.java)

    /** Emits whenever the booking screen is to be left. */
    val closeEvents: Observable<Any>
        get() = getNavigateBackFlow().cast(Any::class.java)

    /**
     * Only items that are CancellationNote instances reach subscribers; ofType drops anything else
     * on the cancel flow.
     */
    val cancellationNotes: Observable<CancellationNote>
        get() = getCancelFlow().ofType(CancellationNote::class.java)

    /** The ticket reminder's answers: accepting shows the ticket option, rejecting leaves it out. */
    fun acceptTicketReminder() = showTicketReminder()

    fun rejectTicketReminder() = hideTicketReminder()

    /** Confirming leads on to the payment methods; rejecting only records the answer. */
    fun confirmPaymentMethodReminder() = onDismiss()

    fun rejectPaymentMethodReminder() = onAcknowledge()
}
