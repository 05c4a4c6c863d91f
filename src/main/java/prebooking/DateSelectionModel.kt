package prebooking

import app.booking.model.DateTimeValidity
import app.booking.model.EldeZo
import app.convert.TimeError
import app.convert.checkAvailability
import app.display.DepartureTime
import app.display.TripPoint
import app.format.DisplayFormatter
import app.format.ZoneDisplayInfo
import app.result.Result
import app.booking.model.BookingState2
import app.booking.model.PermissionState
import app.booking.model.TimePickerConfig
import app.convert.leftOf
import app.convert.rightOf
import app.place.Place
import booking.Series
import calendar.CalendarDate
import com.dormeria.lib.api.v1.models.ApiProduct
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.ofType
import java.time.ZoneId
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import optional.orNull
import scheduling.initialTime
import selection.TimeSelection

// The date-selection model of DateSelectionFeature: its actions, picker requests and mappers.

/** Asks the backend whether [departure] can be booked for [product]. */
internal data class InquireDateTimeValidity(
    val product: ApiProduct,
    val departure: DepartureTime.FixedTime,
)

/** Opens the time picker at [dateTime]. */
internal data class ShowTimePicker(
    val dateTime: LocalDateTime,
)

internal data class TimePickerRequest(
    val dateTime: LocalDateTime,
)

internal data class DatePickerRequest(
    val dateTime: CalendarDate,
    val zone: ZoneId,
)

internal data class SeriesDatePickerRequest(
    val dates: List<Long>,
    val minDate: Long,
    val maxDate: Long,
)

/** Opens the date picker on the date of [dateTime], read in [zone]. */
internal fun ShowDatePicker(
    dateTime: LocalDateTime,
    zone: ZoneId,
) = ShowDatePicker(dateTime.date, zone)

internal val ShowDatePicker.dateTime: CalendarDate
    get() = initialDate

internal val ShowDatePicker.zone: ZoneId
    get() = timezone

internal val ShowSeriesDatePicker.minDate: Long
    get() = startDate

internal val ShowSeriesDatePicker.maxDate: Long
    get() = endDate

internal val <T> Result.Success<T>.value: T
    get() = data

internal fun DisplayFormatter.format(
    time: Instant,
    zone: ZoneId,
    style: app.format.DateFormatter.FormatStyle2,
): CharSequence = formatDisplayTime(time, zone, style)

internal fun ZoneDisplayInfo.now(): Instant = displayTime

/** The prebooking time steps of the booking states. */
internal fun prebookingTimeSteps(states: Observable<PermissionState>): Observable<BookingState2.PrebookingTime> =
    states
        .ofType<PermissionState.ActiveRideState>()
        .map { it.step }
        .ofType<BookingState2.PrebookingTime>()

// The prebooking time step of the booking knot under the names DateSelectionFeature reads and writes: its picker
// config, the departure (a draft while picked from the picker, a confirmed one as a set result), the ride series
// and what the backend said about the picked time.
internal val BookingState2.PrebookingTime.config: TimePickerConfig
    get() = timePickerConfig

internal val BookingState2.PrebookingTime.departure: TimeSelection
    get() = when (val time = bookingTime) {
        is Place.LocationSelection -> TimeSelection.Draft(time.value as DepartureTime.FixedTime)
        is Place.SettingResultValue -> TimeSelection.Confirmed(time.value as DepartureTime)
    }

internal val BookingState2.PrebookingTime.series: Series?
    get() = eldeZo?.let { Series(it.userEnabled, it.dates, it.startDate, it.endDate) }

internal val BookingState2.PrebookingTime.validity: DateTimeValidity
    get() = dateTimeValidity

internal fun BookingState2.PrebookingTime.copy(
    departure: TimeSelection = this.departure,
    series: Series? = this.series,
    validity: DateTimeValidity = this.validity,
): BookingState2.PrebookingTime = copy(
    bookingTime = when (departure) {
        is TimeSelection.Draft -> rightOf<Any>(departure.departure)
        is TimeSelection.Confirmed -> leftOf<Any>(departure.departure)
    },
    eldeZo = series?.let { EldeZo(it.enabled, it.dates, it.start, it.end) },
    dateTimeValidity = validity,
)

/**
 * The departure the step shows: the draft or the confirmed fixed time; a departure confirmed as
 * now shows the preselected departure at the initial time.
 */
internal fun scheduledDeparture(step: BookingState2.PrebookingTime): DepartureTime.FixedTime =
    when (val departure = step.departure) {
        is TimeSelection.Draft -> departure.departure
        is TimeSelection.Confirmed ->
            departure.departure as? DepartureTime.FixedTime
                ?: step.config.defaultDeparture.copy(time = initialTime(step.config))
    }

/** Why the step's departure can't be booked now, or null when it can. */
internal fun scheduleInfo(
    step: BookingState2.PrebookingTime,
    timeProvider: ZoneDisplayInfo,
): TimeError? = scheduledDeparture(step).time.checkAvailability(step.config, timeProvider).orNull()

/** Picker dates: each date's start in UTC, in epoch millis (the pickers read millis as UTC dates). */
internal fun dateToEpochMillis(date: LocalDate): Long = date.atStartOfDayIn(TimeZone.UTC).toEpochMilliseconds()

internal fun datesToEpochMillis(dates: List<LocalDate>): List<Long> = dates.map(::dateToEpochMillis)

/** The screen values with the ride series in the form the state holds. */
internal fun PrebookingTimeSelectionState(
    selectedLounge: TripPoint?,
    selectedTimeText: String,
    selectedDateText: String,
    invalidDateTime: DateTimeValidity,
    isLoungeSelectionEnabled: Boolean,
    invalidTimeError: TimeError?,
    isBookingTimeConfirmed: Boolean,
    series: Series?,
) = PrebookingTimeSelectionState(
    selectedLounge,
    selectedTimeText,
    selectedDateText,
    invalidDateTime,
    isLoungeSelectionEnabled,
    invalidTimeError,
    isBookingTimeConfirmed,
    series?.let {
        EldeZo(
            userEnabled = it.enabled,
            dates = it.dates,
            startDate = it.start,
            endDate = it.end,
        )
    },
)

/** The screen's view state, as the prebooking time mappers build it (ProductMappers). */
internal fun toViewState(state: PrebookingTimeSelectionState): PrebookingTimeSelectionViewState = state.toFormData()
