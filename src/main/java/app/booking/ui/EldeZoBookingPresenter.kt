/*
 * Drives a booking screen from a shared Knot state of type PermissionState. Several observables
 * map that state to screen content, a trip summary, a validity range, a countdown and a details
 * link, and each one drops repeated values. User input arrives through setMessage and clear as
 * BookingEvent changes. The reducers in register apply these changes only when the active ride's
 * booking is in the expected sub-state; otherwise they leave the state untouched and emit no
 * action. Reducers emit BookingAction values, which the actions block turns into purchase,
 * series-creation and notification calls whose results come back as further events.
 */
package app.booking.ui

import android.net.Uri
import app.format.DateFormatter
import app.format.DisplayFormatter
import api.models.BookedSolution
import app.display.toPaymentInfo
import app.balance.PaymentMethod as PaymentMethod3
import app.convert.toBookingFailed
import app.convert.toBookingInProgress
import app.convert.toCancelled
import app.convert.toLocalDateTimeIn
import de.halfbit.knot3.CompositeKnot
import de.halfbit.knot3.Effect
import app.di.factories.CancelRideRequest
import app.result.Result
import app.eldezo.notification.UrlResolver
import app.text.TextRef
import app.contract.EventQueue
import extensions.flatMapMaybe2
import app.core.StringIds
import app.resources.AppResourceIds
import app.booking.RangeFactory
import app.booking.EldeZoSource
import app.booking.RideTimeLimit
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.rx3.asFlow
import kotlinx.datetime.LocalDate
import app.booking.model.BookingState
import app.booking.model.BookingState2
import app.booking.model.PermissionState
import app.booking.model.findSolutionById
import app.booking.model.isEldeZo
import app.state.BookingFlow
import app.state.bindFlowSource
import app.state.flowPerform
import app.destination.DestinationRequest
import app.payment6.PaymentSubmitter
import io.reactivex.rxjava3.core.Observable
import java.time.ZoneId
import java.util.Optional

/**
 * Keeps no booking state of its own: all progress lives in the knot's PermissionState, and the two
 * EventQueue fields carry one-off snackbar texts and navigation requests out of the reducers.
 */
public class EldeZoBookingPresenter(
    private val knot: CompositeKnot<PermissionState>,
    private val snackbarEventQueue: EventQueue<TextRef>,
    private val purchaseBookingAction: PaymentSubmitter,
    private val createEldeZoAction: EldeZoSource,
    private val timeFormatter: DisplayFormatter,
    private val calculateBookingValidity: RangeFactory,
    private val navigationEvents: EventQueue<DestinationRequest>,
    private val eldeZoNotifier: UrlResolver,
) : PushController, BookingFlow<PermissionState> {
    /**
     * Yields Loading(false, EMPTY) when there is no active ride or its booking is not a ride
     * request, and ReadyContent when the request is neither loading, failed, awaiting confirmation
     * nor cancelling.
     */
    public override fun getSettingsFlow2(): Observable<*> = knot.state
        .map { state ->
            val bookingState = (state as? PermissionState.ActiveRideState)?.bookingState as? BookingState2.RideRequest
                ?: return@map BookingContentState.Loading(false, TextRef.EMPTY)

            val isLoading = bookingState is BookingState2.RideRequest.Loading

            if (!isLoading && !isBookingCancelled(bookingState) && !isAwaitingBooking(bookingState) &&
                !isCancelling(bookingState)
            ) {
                return@map BookingContentState.ReadyContent
            }

            // The payment loading flag is set only for a Confirming request whose ride status is
            // any Pending value.
            val showPaymentLoading = isPaymentRequired(bookingState)
            // Branch order decides the text: a failed or still-loading request shows the loading
            // text first, then cancelling, then awaiting, so a state matching several checks gets
            // the earliest one.
            val loadingText = when {
                isBookingCancelled(bookingState) || isLoading ->
                    TextRef.ofResource(AppResourceIds.eldeZoLoadingInfo as Int?)
                isCancelling(bookingState) -> TextRef.ofResource(AppResourceIds.eldeZoCancellingInfo as Int?)
                isAwaitingBooking(bookingState) -> TextRef.ofResource(StringIds.bookingAwaitingInfo as Int?)
                else -> TextRef.EMPTY
            }

            BookingContentState.Loading(showPaymentLoading, loadingText)
        }
        .distinctUntilChanged()

    /**
     * Builds the trip summary from the selected solution, with departure taken from the first time
     * of the first leg's origin and arrival from the first time of the last leg's destination.
     * Without an Active request or a matching solution it yields Empty.
     */
    public override fun getErrorFlow2() = knot.state
        .map { state ->
            val bookingState = (state as? PermissionState.ActiveRideState)?.bookingState
                as? BookingState2.RideRequest.Active
                ?: return@map BookingSummary.Empty

            val solution = findSolutionById(bookingState.ride, bookingState.selection.solutionId)
                ?: return@map BookingSummary.Empty

            val departure = solution.legs.firstOrNull()?.origin?.times?.firstOrNull()
            val arrival = solution.legs.lastOrNull()?.destination?.times?.firstOrNull()

            val (time, duration) = buildTimeRange(departure, arrival, bookingState.ride.timeZone)
            val notes = formatSeriesNotes(solution.legs)

            val eldeZo = bookingState.options?.eldeZo
            // A series replaces the single time range with its comma-separated dates, and the
            // computed duration is not shown in that case.
            if (isEldeZo(eldeZo)) {
                val dates = formatDates(eldeZo.dates, bookingState.ride.timeZone)
                return@map BookingSummary.Series(TextRef.ofResource(StringIds.eldeZoTitle), notes, dates)
            }

            // For a single ride the formatted time range is wrapped as plain text, next to the
            // notes and the duration text from buildTimeRange.
            BookingSummary.SingleRide(TextRef.ofString(time), notes, duration)
        }
        .distinctUntilChanged()

    public override fun getStatusFlow2() = knot.state
        .map { state ->
            val activeState = state as? PermissionState.ActiveRideState
            val bookingState = activeState?.bookingState as? BookingState2.RideRequest.Active

            // When there is no Active request the ?. chain yields null, which is not
            // Pending.Ready, so the result is Infinite.
            if (bookingState?.ride?.status !is BookingState.Pending.Ready) {
                return@map RideTimeLimit.Infinite
            }

            calculateBookingValidity.createRange(
                bookingState.ride.validFrom,
                bookingState.ride.validUntil,
            )
        }
        .distinctUntilChanged()

    /**
     * Seconds left until validUntil, measured from the clock when a state arrives: a validUntil
     * 90.4 s ahead gives 90, and the value turns negative once the limit has passed. It is
     * recomputed only when the state emits, not on a timer. Outside a Ready pending ride, or
     * without validUntil, the lambda yields null.
     */
    public override fun getCountFlow() = knot.state
        .flatMapMaybe2 { state ->
            if (state is PermissionState.ActiveRideState &&
                state.bookingState is BookingState2.RideRequest.Active &&
                state.bookingState.ride.status is BookingState.Pending.Ready
            ) {
                state.bookingState.ride.validUntil
                    ?.let { (it - Clock.System.now()).inWholeSeconds.toInt() }
            } else {
                null
            }
        }
        .distinctUntilChanged()

    /**
     * Emits the ride's details link as a parsed Uri, or an empty Optional when the ride has ended,
     * when the booking is not an Active request, or when it has no details URL.
     */
    override fun getEventFlow2() = knot.state
        .map { state ->
            when (state) {
                is PermissionState.EndedRideState -> Optional.empty<Uri>()
                is PermissionState.ActiveRideState -> {
                    val bookingState = state.bookingState as? BookingState2.RideRequest.Active
                    if (bookingState == null) {
                        Optional.empty<Uri>()
                    } else {
                        val detailsUrl = bookingState.ride.detailsUrl
                        Optional.ofNullable(detailsUrl?.let { Uri.parse(it) })
                    }
                }
            }
        }
        .distinctUntilChanged()

    /**
     * Starts the purchase with the chosen payment method, which may be null; the reducer acts on
     * it only while the request is Loaded.
     */
    public override fun setMessage(message: PaymentMethod3?) {
        knot.change.accept(BookingEvent.CreateBooking(message))
    }

    /**
     * Requests cancellation; only an Active request is actually cancelled by the reducer.
     */
    override fun clear() {
        knot.change.accept(BookingEvent.CancelClicked)
    }

    override fun register(knot: CompositeKnot<PermissionState>) {
        // Every reducer below returns Effect.WithAction(this, null) when its guard fails, so an
        // event that arrives in the wrong sub-state changes nothing and triggers no action.
        knot.registerPrime<BookingEvent, Any> {
            changes {
                reduce<BookingEvent.CreateBooking> { change ->
                    if (this is PermissionState.ActiveRideState &&
                        bookingState is BookingState2.RideRequest.Active.Loaded
                    ) {
                        val request = bookingState
                        check(request is BookingState2.RideRequest.Active.Loaded)
                        val action = BookingAction.CreateBooking(
                            request.selection.rideId,
                            request.selection.solutionId,
                            request.ride.version,
                            change.paymentMethod,
                        )
                        // Moves the request to in-progress and emits the purchase action, which
                        // carries the selected ride and solution and the ride version from the
                        // loaded state.
                        copy(bookingState = request.toBookingInProgress(request.ride)) + action
                    } else {
                        Effect.WithAction(this, null)
                    }
                }
                // Success leaves the state unchanged: the follow-up waits until the state shows
                // the booked status, which the events source below picks up.
                reduce<BookingEvent.CreateBooking.Success> {
                    if (this is PermissionState.ActiveRideState &&
                        bookingState is BookingState2.RideRequest.Active.Confirming
                    ) {
                        only
                    } else {
                        Effect.WithAction(this, null)
                    }
                }
                reduce<BookingEvent.CreateBooking.Failure> { change ->
                    if (this is PermissionState.ActiveRideState &&
                        bookingState is BookingState2.RideRequest.Active.Confirming
                    ) {
                        check(bookingState is BookingState2.RideRequest.Active.Confirming)
                        // The snackbar message is queued before the state switches to failed; a
                        // null message only skips the snackbar.
                        change.userMessage?.let { snackbarEventQueue.accept(it) }
                        copy(bookingState = bookingState.toBookingFailed(bookingState.ride)).only
                    } else {
                        Effect.WithAction(this, null)
                    }
                }
                reduce<BookingEvent.CreateEldeZo> {
                    if (this is PermissionState.ActiveRideState &&
                        bookingState is BookingState2.RideRequest.Active.Confirming
                    ) {
                        val eldeZo = bookingState.options?.eldeZo
                        if (!isEldeZo(eldeZo)) {
                            // A CreateEldeZo event is only expected while the confirming
                            // booking carries a series.
                            unexpected(it)
                        }
                        // The state stays as is and the event's ride id and dates are handed
                        // unchanged to the action for the actions block to execute.
                        only + BookingAction.CreateEldeZo(it.baseRideId, it.additionalDates)
                    } else {
                        Effect.WithAction(this, null)
                    }
                }
                reduce<BookingEvent.CreateEldeZo.Success> { change ->
                    if (this is PermissionState.ActiveRideState &&
                        bookingState is BookingState2.RideRequest.Active.Confirming
                    ) {
                        check(bookingState is BookingState2.RideRequest.Active.Confirming)
                        // Navigation to the ride status happens on both series success and
                        // failure, so the user leaves the screen either way; only success also
                        // emits the creation notification action.
                        navigationEvents.accept(DestinationRequest(bookingState.selection.rideId, false))
                        this + BookingAction.SendEldeZoCreationNotification(change.eldeZoId)
                    } else {
                        Effect.WithAction(this, null)
                    }
                }
                reduce<BookingEvent.CreateEldeZo.Failure> {
                    if (this is PermissionState.ActiveRideState &&
                        bookingState is BookingState2.RideRequest.Active.Confirming
                    ) {
                        check(bookingState is BookingState2.RideRequest.Active.Confirming)
                        navigationEvents.accept(DestinationRequest(bookingState.selection.rideId, false))
                        only
                    } else {
                        Effect.WithAction(this, null)
                    }
                }
                reduce<BookingEvent.NavigateToRideStatus> {
                    if (this is PermissionState.ActiveRideState &&
                        bookingState is BookingState2.RideRequest.Active.Confirming
                    ) {
                        check(bookingState is BookingState2.RideRequest.Active.Confirming)
                        // Reached when a booked ride has no series; this takes the same navigation
                        // as the series outcomes.
                        navigationEvents.accept(DestinationRequest(bookingState.selection.rideId, false))
                        only
                    } else {
                        Effect.WithAction(this, null)
                    }
                }
                // An Active request moves to cancelled and emits a CancelRideRequest with its ride
                // id and version; any other ride request, such as one still loading, is kept as is
                // with no action.
                reduce<BookingEvent.CancelClicked> {
                    if (this is PermissionState.ActiveRideState && bookingState is BookingState2.RideRequest) {
                        val request = bookingState
                        if (request is BookingState2.RideRequest.Active) {
                            copy(bookingState = request.toCancelled(request.ride)) +
                                CancelRideRequest(request.selection.rideId, request.ride.version)
                        } else {
                            only
                        }
                    } else {
                        Effect.WithAction(this, null)
                    }
                }
            }
            events {
                // The check inside restates the filter's guarantee so the compiler can treat the
                // state as Confirming. take(1) lets only the first booked state produce a change,
                // which is either series creation or navigation.
                bindFlowSource {
                    // Emits a single follow-up change once the booking has been confirmed.
                    knot.state.asFlow()
                        .filter { isBooked(it) }
                        .take(1)
                        .mapNotNull { state ->
                            check(
                                state is PermissionState.ActiveRideState &&
                                    state.bookingState is BookingState2.RideRequest.Active.Confirming,
                            )
                            val eldeZo = state.bookingState.options?.eldeZo
                            if (isEldeZo(eldeZo)) {
                                // With series dates 3, 10 and 17 May and a schedule start on 3
                                // May, the event gets 10 and 17 May. Without a start time, the
                                // first series date is taken as the base. remove drops only the
                                // first date equal to it.
                                val additionalDates = eldeZo.dates.toMutableList()
                                // The booked ride's own date is not an additional date of the series.
                                val baseDate = state.bookingState.options?.schedule?.startTime
                                    ?.toLocalDateTimeIn(state.region.timeZone)
                                    ?.date
                                    ?: additionalDates[0]
                                additionalDates.remove(baseDate)
                                BookingEvent.CreateEldeZo(state.bookingState.selection.rideId, additionalDates)
                            } else {
                                BookingEvent.NavigateToRideStatus
                            }
                        }
                }
            }
            actions {
                flowPerform<BookingAction.CreateBooking> {
                    // mapLatest cancels a purchase still running when a newer CreateBooking action
                    // arrives; each result becomes Success, or Failure carrying the error's user
                    // message.
                    mapLatest { action ->
                        val result = purchaseBookingAction.execute(
                            action.rideId,
                            action.solutionId,
                            action.rideVersion,
                            action.paymentMethod,
                        )
                        when (result) {
                            is Result.Success -> BookingEvent.CreateBooking.Success
                            is Result.Failure -> BookingEvent.CreateBooking.Failure(result.error.userMessage)
                        }
                    }
                }
                flowPerform<BookingAction.CreateEldeZo> {
                    // Executes the series creation with the base ride and remaining dates, mapping
                    // the result to the matching CreateEldeZo event; mapLatest again supersedes a
                    // call still in flight.
                    mapLatest { action ->
                        when (val result = createEldeZoAction.execute(action.baseRideId, action.additionalDates)) {
                            is EldeZoSource.EldeZoResult.Success ->
                                BookingEvent.CreateEldeZo.Success(result.eldeZoId)
                            EldeZoSource.EldeZoResult.Failure -> BookingEvent.CreateEldeZo.Failure
                        }
                    }
                }
                // Sends the created-series notification without producing any further event.
                watch<BookingAction.SendEldeZoCreationNotification> {
                    eldeZoNotifier.notifyCreated(it.eldeZoId)
                }
            }
        }
    }

    private fun isCancelling(state: BookingState2.RideRequest): Boolean =
        state is BookingState2.RideRequest.Cancelling

    /**
     * Awaiting covers any Confirming request and also an Active one whose ride is still Searching.
     */
    private fun isAwaitingBooking(
        state: BookingState2.RideRequest,
    ): Boolean = state is BookingState2.RideRequest.Active.Confirming ||
        state is BookingState2.RideRequest.Active && state.ride.status == BookingState.Pending.Searching

    private fun isPaymentRequired(
        state: BookingState2.RideRequest,
    ): Boolean = state is BookingState2.RideRequest.Active.Confirming &&
        state.ride.status is BookingState.Pending

    /**
     * "Cancelled" here means an Active request whose ride status is any Failure value.
     */
    private fun isBookingCancelled(
        state: BookingState2.RideRequest,
    ): Boolean = state is BookingState2.RideRequest.Active &&
        state.ride.status is BookingState.Failure

    /**
     * Feeds the one-shot follow-up in register; true only for a Confirming request whose ride
     * status equals Booked.
     */
    private fun isBooked(state: PermissionState): Boolean =
        state is PermissionState.ActiveRideState &&
            state.bookingState is BookingState2.RideRequest.Active.Confirming &&
            state.bookingState.ride.status == BookingState.Booked

    /**
     * Failure and Success are nested for naming but extend BookingEvent directly, so each needs
     * its own reducer and is not matched by the reducer for its enclosing type.
     */
    public sealed class BookingEvent {
        public data object CancelClicked : BookingEvent()

        public data class CreateBooking(
            public val paymentMethod: PaymentMethod3?,
        ) : BookingEvent() {
            public data class Failure(
                public val userMessage: TextRef?,
            ) : BookingEvent()

            public data object Success : BookingEvent()
        }

        public data class CreateEldeZo(
            public val baseRideId: String,
            public val additionalDates: List<LocalDate>,
        ) : BookingEvent() {
            public data object Failure : BookingEvent()

            public data class Success(
                public val eldeZoId: String,
            ) : BookingEvent()
        }

        public data object NavigateToRideStatus : BookingEvent()
    }

    /**
     * Action payloads are copied from state or events by the reducers; solutionId may be null and
     * is passed through as is.
     */
    public sealed class BookingAction {
        public data class CreateBooking(
            public val rideId: String,
            public val solutionId: String?,
            public val rideVersion: Int,
            public val paymentMethod: PaymentMethod3?,
        ) : BookingAction()

        public data class CreateEldeZo(
            public val baseRideId: String,
            public val additionalDates: List<LocalDate>,
        ) : BookingAction()

        public data class SendEldeZoCreationNotification(
            public val eldeZoId: String,
        ) : BookingAction()
    }

    /**
     * Joins the formatted dates with the default ", " separator; an empty list gives an empty
     * string.
     */
    private fun formatDates(dates: List<LocalDate>, timeZone: ZoneId): String = dates.joinToString { date ->
        timeFormatter.formatDate(date, timeZone, DateFormatter.FormatStyle2.DAY_MONTH)
    }

    /**
     * Each leg contributes its line's payment info, otherwise its label text, otherwise nothing;
     * for example, legs with a line, a label and neither give two notes.
     */
    private fun formatSeriesNotes(legs: List<BookedSolution.Leg>): TextRef {
        val notes = legs.mapNotNull { leg ->
            val line = leg.line
            val label = leg.label
            when {
                line != null -> line.toPaymentInfo()
                label != null -> TextRef.ofString(label.text)
                else -> null
            }
        }
        // The inner text has one "%s" per note joined by ", ", so two notes give "%s, %s" with the
        // notes as arguments, all wrapped in the legs summary resource.
        return TextRef.ofResource(
            StringIds.legsSummary,
            TextRef.ofString(notes.joinToString { "%s" }, *notes.toTypedArray()),
        )
    }

    /**
     * With both times this gives "start — end" and the duration in whole minutes, so 08:15 to
     * 09:40 gives 85. With only a start it gives that time and an empty duration. Without a start
     * both parts are empty, even if the end is known.
     */
    private fun buildTimeRange(
        startDate: Instant?,
        endDate: Instant?,
        timeZone: ZoneId,
    ): Pair<String, TextRef> = when {
        startDate != null && endDate != null -> {
            val formattedStart = timeFormatter.formatInstant(startDate, timeZone, DateFormatter.FormatStyle2.TIME)
            val formattedEnd = timeFormatter.formatInstant(endDate, timeZone, DateFormatter.FormatStyle2.TIME)
            val time = "$formattedStart \u2014 $formattedEnd"
            time to TextRef.ofResource(StringIds.tripDuration, (endDate - startDate).inWholeMinutes.toInt())
        }
        startDate != null ->
            timeFormatter.formatInstant(startDate, timeZone, DateFormatter.FormatStyle2.TIME).toString() to
                TextRef.EMPTY
        else -> "" to TextRef.EMPTY
    }
}
