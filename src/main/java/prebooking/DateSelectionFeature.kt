package prebooking

import actions.InquireDateTimeValidityAction
import app.booking.model.PermissionState as BookingState
import app.booking.model.DateTimeValidity
import app.booking.model.BookingState2 as Step
import booking.unavailableDatesNotification
import de.halfbit.knot3.CompositeKnot
import de.halfbit.knot3.Effect
import app.display.DepartureTime
import departure.Lounge
import formatting.DateTimeFormat
import formatting.TimeFormatter
import formatting.TimeProvider
import io.reactivex.rxjava3.kotlin.ofType
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.rx3.asFlow
import notifications2.Notification
import notifications2.NotificationSender
import app.result.Result as ApiResult
import scheduling.confirmedSelection
import scheduling.draftSelection
import scheduling.initialTime
import scheduling.localDateTimeOf
import scheduling.withDate
import scheduling.withDateOf
import scheduling.withTime
import selection.TimeSelection
import app.state.BookingFlow
import app.state.flowPerform
import prebooking.DateSelectionContract as ScreenContract
import java.time.ZoneOffset
import kotlin.time.Instant

/**
 * Bridges the prebooking time step of the booking knot to the screen. It reduces user actions into
 * the step, asks the backend whether the chosen time is valid, and exposes view state and picker
 * requests.
 */
class DateSelectionFeature(
    private val knot: CompositeKnot<BookingState>,
    private val timeFormatter: TimeFormatter,
    private val timeProvider: TimeProvider,
    private val inquireDateTimeValidityAction: InquireDateTimeValidityAction,
    private val notificationSender: NotificationSender,
) : ScreenContract,
    BookingFlow<BookingState> {
    /**
     * A PublishSubject delivers only to current subscribers, so a picker request sent while
     * nothing observes it is lost.
     */
    private val uiEvents = PublishSubject.create<Any>()

    /**
     * View state is derived from the prebooking time steps of the knot state; time and date are
     * formatted in the step's zone.
     */
    private val state =
        prebookingTimeSteps(knot.state)
            .map { step ->
                val validity = step.validity
                val arrivalAvailable = step.config.hasArrivalTime
                val isConfirmed = step.departure is TimeSelection.Confirmed
                val series = step.series
                // Schedule info is only built while the departure is a draft. Once confirmed it is
                // null.
                val schedule =
                    step
                        .takeIf { it.departure is TimeSelection.Draft }
                        ?.let { scheduleInfo(it, timeProvider) }
                val lounge = scheduledDeparture(step).lounge
                val time =
                    timeFormatter
                        .format(
                            scheduledDeparture(step).time,
                            step.config.zone,
                            DateTimeFormat.Style.TIME
                        ).toString()
                val date =
                    timeFormatter
                        .format(
                            scheduledDeparture(step).time,
                            step.config.zone,
                            DateTimeFormat.Style.DATE_MEDIUM
                        ).toString()

                PrebookingTimeSelectionState(
                    lounge,
                    time,
                    date,
                    validity,
                    arrivalAvailable,
                    schedule,
                    isConfirmed,
                    series,
                )
            }
            .asFlow()

    override val viewState = state.map { toViewState(it) }

    override val showTimePicker =
        uiEvents.ofType<TimePickerRequest>().map {
            it.dateTime
        }

    override val showDatePicker =
        uiEvents.ofType<DatePickerRequest>().map {
            it.dateTime to it.zone
        }

    override val showSeriesDatePicker =
        uiEvents.ofType<SeriesDatePickerRequest>().map {
            Triple(it.dates, it.minDate, it.maxDate)
        }

    override fun bind(knot: CompositeKnot<BookingState>) {
        knot.registerPrime<Action, Any> {
            events {
                // Re-initialises whenever the configuration of the prebooking time step changes
                source {
                    // distinctUntilChanged limits Initialise to config changes. Otherwise every
                    // state emission, including those caused by the user's own edits, would reset
                    // the selection.
                    knot.state
                        .ofType<BookingState.ActiveRideState>()
                        .map { it.step }
                        .ofType<Step.PrebookingTime>()
                        .map { it.config }
                        .distinctUntilChanged()
                        .map<Action> { Action.Initialise }
                }
            }
            changes {
                reduce<Action.Initialise> {
                    if (this is BookingState.ActiveRideState && step is Step.PrebookingTime) {
                        // Initialise discards any previous selection. It starts a new draft from
                        // the config's default departure at the initial time and checks it with
                        // the backend.
                        val time = initialTime(step.config)
                        val departure = step.config.defaultDeparture.copy(time = time)
                        copy(step = step.copy(departure = draftSelection(departure))) +
                            InquireDateTimeValidity(step.product, departure)
                    } else {
                        // Any other state or step passes through unchanged with no action. Every
                        // reducer below follows this pattern.
                        Effect.WithAction(this)
                    }
                }
                reduce<Action.LoungeSelected> { change ->
                    if (this is BookingState.ActiveRideState && step is Step.PrebookingTime) {
                        copy(
                            step =
                                step.copy(
                                    departure = draftSelection(scheduledDeparture(step).copy(lounge = change.lounge))
                                )
                        ).only
                    } else {
                        Effect.WithAction(this)
                    }
                }
                reduce<Action.DateSelected> { change ->
                    if (this is BookingState.ActiveRideState && step is Step.PrebookingTime) {
                        val series = step.series
                        // Keeps the series dates from the selected date up to the end of the series
                        val updatedSeries =
                            if (series != null) {
                                // Example: series dates [10th, 14th, 20th], end 18th, selected
                                // 12th gives [14th, 12th]. Earlier dates and dates past the end
                                // drop out, and the result is unsorted.
                                val selectedDate = localDateTimeOf(change.date, step.config.zone).date
                                val endDate = localDateTimeOf(series.end, step.config.zone).date
                                val dates = series.dates.toMutableList()
                                dates.add(selectedDate)
                                // If the selected date lies after the series end, it is filtered
                                // out as well.
                                series.copy(dates = dates.distinct().filter { it in selectedDate..endDate })
                            } else {
                                null
                            }
                        val departure =
                            scheduledDeparture(step).copy(
                                time = withDateOf(scheduledDeparture(step).time, change.date, step.config.zone)
                            )
                        copy(step = step.copy(departure = draftSelection(departure), series = updatedSeries)) +
                            InquireDateTimeValidity(step.product, departure)
                    } else {
                        Effect.WithAction(this)
                    }
                }
                reduce<Action.TimeSelected> { change ->
                    if (this is BookingState.ActiveRideState && step is Step.PrebookingTime) {
                        val departure =
                            scheduledDeparture(step).copy(
                                time =
                                    withTime(
                                        scheduledDeparture(step).time,
                                        change.hour,
                                        change.minute,
                                        step.config.zone,
                                    )
                            )
                        // Changing the time keeps the date and re-inquires validity, just as a
                        // date change does.
                        copy(step = step.copy(departure = draftSelection(departure))) +
                            InquireDateTimeValidity(step.product, departure)
                    } else {
                        Effect.WithAction(this)
                    }
                }
                reduce<Action.SeriesEnabled> { change ->
                    if (this is BookingState.ActiveRideState && step is Step.PrebookingTime) {
                        // The code below uses step.series as non-null, so unexpected must return
                        // Nothing. This action is only valid on a step that has a series.
                        if (step.series == null) unexpected(change)
                        val departureDate = localDateTimeOf(scheduledDeparture(step).time, step.config.zone).date
                        val dates = step.series!!.dates
                        copy(
                            step =
                                step.copy(
                                    series =
                                        step.series!!.copy(
                                            enabled = change.enabled,
                                            dates = if (dates.isEmpty()) listOf(departureDate) else dates,
                                        )
                                )
                        ).only
                    } else {
                        Effect.WithAction(this)
                    }
                }
                reduce<Action.SeriesDatesSelected> { change ->
                    if (this is BookingState.ActiveRideState && step is Step.PrebookingTime) {
                        if (step.series == null) unexpected(change)
                        val dates =
                            change.dates.map {
                                // Picker millis are read as UTC calendar dates, not in the step's
                                // zone, so each picked day maps to the same date whatever the
                                // configured zone.
                                localDateTimeOf(Instant.fromEpochMilliseconds(it), ZoneOffset.UTC).date
                            }
                        val departureDate = localDateTimeOf(scheduledDeparture(step).time, step.config.zone).date
                        val departure = scheduledDeparture(step)
                        val time = scheduledDeparture(step).time
                        // The departure moves to the earliest picked date while its time of day is
                        // kept; with nothing picked it stays on the current departure date.
                        val firstDate = dates.sorted().getOrNull(0)
                        copy(
                            step =
                                step.copy(
                                    departure =
                                        draftSelection(
                                            departure.copy(
                                                time = withDate(time, firstDate ?: departureDate, step.config.zone)
                                            )
                                        ),
                                    series = step.series!!.copy(dates = dates),
                                )
                        ).only
                    } else {
                        Effect.WithAction(this)
                    }
                }
                reduce<Action.TimeClicked> {
                    if (this is BookingState.ActiveRideState && step is Step.PrebookingTime) {
                        // Picker input is the departure as local date-time in the step's zone, so
                        // the picker shows the same wall-clock time as the view.
                        only + ShowTimePicker(localDateTimeOf(scheduledDeparture(step).time, step.config.zone))
                    } else {
                        Effect.WithAction(this)
                    }
                }
                reduce<Action.DateClicked> {
                    if (this is BookingState.ActiveRideState && step is Step.PrebookingTime) {
                        only +
                            ShowDatePicker(
                                localDateTimeOf(scheduledDeparture(step).time, step.config.zone),
                                step.config.zone,
                            )
                    } else {
                        Effect.WithAction(this)
                    }
                }
                reduce<Action.SeriesDatesSelectionClicked> { change ->
                    if (this is BookingState.ActiveRideState && step is Step.PrebookingTime) {
                        if (step.series == null) unexpected(change)
                        // Pickers work in epoch millis. The series start and end are first reduced
                        // to dates in the step's zone to bound the selectable range.
                        val dates = datesToEpochMillis(step.series!!.dates)
                        val minDate = dateToEpochMillis(localDateTimeOf(step.series!!.start, step.config.zone).date)
                        val maxDate = dateToEpochMillis(localDateTimeOf(step.series!!.end, step.config.zone).date)
                        this + ShowSeriesDatePicker(dates, minDate, maxDate)
                    } else {
                        Effect.WithAction(this)
                    }
                }
                reduce<Action.Confirmed> {
                    if (this is BookingState.ActiveRideState && step is Step.PrebookingTime) {
                        val time = scheduledDeparture(step).time
                        val config = step.config
                        val immediateRange =
                            if (config.hasAsapWindow) {
                                // Both bounds are inclusive. With a 15 minute window at 10:00, a
                                // 10:10 departure is confirmed as Now and 10:20 as a scheduled
                                // time.
                                timeProvider.now()..(timeProvider.now() + config.asapWindow)
                            } else {
                                null
                            }
                        // A time inside the configured window from now is confirmed as an immediate departure
                        val selection =
                            confirmedSelection(
                                if (immediateRange != null && time in immediateRange) {
                                    DepartureTime.Now
                                } else {
                                    scheduledDeparture(step)
                                }
                            )
                        val series = step.series
                        copy(
                            step =
                                step.copy(
                                    departure = selection,
                                    series = series?.copy(dates = series.dates.sorted()),
                                )
                        ).only
                    } else {
                        Effect.WithAction(this)
                    }
                }
                reduce<Action.InvalidDateTime> { change ->
                    if (this is BookingState.ActiveRideState && step is Step.PrebookingTime) {
                        // The warning is only sent when there are unavailable dates. The invalid
                        // validity is stored either way.
                        change.validity.unavailableDates
                            .takeIf { it.isNotEmpty() }
                            ?.let {
                                notificationSender.send(
                                    unavailableDatesNotification(it, Notification.Level.WARNING)
                                )
                            }
                        copy(step = step.copy(validity = change.validity)).only
                    } else {
                        Effect.WithAction(this)
                    }
                }
                reduce<Action.ValidDateTime> {
                    if (this is BookingState.ActiveRideState && step is Step.PrebookingTime) {
                        copy(step = step.copy(validity = DateTimeValidity.Valid)).only
                    } else {
                        Effect.WithAction(this)
                    }
                }
            }
            actions {
                // Each validity inquiry is mapped to an action; every Invalid variant becomes
                // InvalidDateTime.
                flowPerform<InquireDateTimeValidity> {
                    map {
                        inquireDateTimeValidityAction(it.product, it.departure)
                    }.mapNotNull { result ->
                        when (result) {
                            is ApiResult.Failure -> null
                            is ApiResult.Success ->
                                when (val validity = result.value) {
                                    is DateTimeValidity.Invalid.Early -> {
                                        Action.InvalidDateTime(
                                            validity
                                        )
                                    }

                                    is DateTimeValidity.Invalid.Late -> {
                                        Action.InvalidDateTime(
                                            validity
                                        )
                                    }

                                    is DateTimeValidity.Invalid.Unavailable -> {
                                        Action.InvalidDateTime(
                                            validity
                                        )
                                    }

                                    DateTimeValidity.Valid -> {
                                        Action.ValidDateTime
                                    }
                                }
                        }
                    }
                }
                // The picker effects carry no state change. They are only forwarded to uiEvents
                // for the showXxxPicker streams.
                watch<ShowTimePicker> {
                    uiEvents.onNext(TimePickerRequest(it.dateTime))
                }
                watch<ShowDatePicker> {
                    uiEvents.onNext(DatePickerRequest(it.dateTime, it.zone))
                }
                watch<ShowSeriesDatePicker> {
                    uiEvents.onNext(SeriesDatePickerRequest(it.dates, it.minDate, it.maxDate))
                }
            }
        }
    }

    /**
     * Private, so changes can only come from this feature's screen callbacks and its own validity
     * inquiry.
     */
    private sealed interface Action {
        data class LoungeSelected(
            val lounge: Lounge,
        ) : Action

        data object Initialise : Action

        data class DateSelected(
            val date: Instant,
        ) : Action

        data class TimeSelected(
            val hour: Int,
            val minute: Int,
        ) : Action

        data object TimeClicked : Action

        data object Confirmed : Action

        data class InvalidDateTime(
            val validity: DateTimeValidity.Invalid,
        ) : Action

        data object ValidDateTime : Action

        data class SeriesEnabled(
            val enabled: Boolean,
        ) : Action

        /**
         * Epoch milliseconds from the series date picker, converted to dates in UTC.
         */
        data class SeriesDatesSelected(
            val dates: List<Long>,
        ) : Action

        data object DateClicked : Action

        data object SeriesDatesSelectionClicked : Action
    }

    override fun onDateClicked() {
        knot.change.accept(
            Action.DateClicked
        )
    }

    override fun onTimeClicked() {
        knot.change.accept(
            Action.TimeClicked
        )
    }

    override fun onTimeSelected(
        hour: Int,
        minute: Int,
    ) {
        knot.change.accept(
            Action.TimeSelected(
                hour,
                minute
            )
        )
    }

    override fun onConfirmClicked() {
        knot.change.accept(
            Action.Confirmed
        )
    }

    override fun onLoungeSelected(lounge: Lounge) {
        knot.change.accept(
            Action.LoungeSelected(
                lounge
            )
        )
    }

    override fun onDateSelected(date: Instant) {
        knot.change.accept(
            Action.DateSelected(
                date
            )
        )
    }

    override fun onSeriesEnabled(enabled: Boolean) {
        knot.change.accept(
            Action.SeriesEnabled(
                enabled
            )
        )
    }

    override fun onSeriesDatesSelected(dates: List<Long>) {
        knot.change.accept(
            Action.SeriesDatesSelected(
                dates
            )
        )
    }

    override fun onSeriesDatesSelectionClicked() {
        knot.change.accept(
            Action.SeriesDatesSelectionClicked
        )
    }
}
