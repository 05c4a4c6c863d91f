/*
 * Derives prebooking views from booking state. It filters active-ride states down to prebooking
 * time states, converts local date-times to epoch milliseconds, and builds the time selection view
 * state shown to the user. That view state combines an error text, optional departure and arrival
 * choices, date and time entries with invalid flags, and a series-ride summary.
 */
package prebooking

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import io.reactivex.rxjava3.core.Observable
import ride.creation.bottomsheet.OfferSheetEvent
import resources.R
import app.booking.model.BookingState2 as BookingState
import app.booking.model.DateTimeValidity
import app.booking.model.PermissionState
import app.booking.model.EldeZo
import app.text.TextRef
import app.display.DepartureTime
import app.display.TripPoint
import app.convert.TimeError as Availability
import app.convert.checkAvailability
import optional.orNull
import app.format.ZoneDisplayInfo

// Mappers used to transform a prebooking time and its selection state into other models.

internal fun BookingState.PrebookingTime.getInteraction(defaultTimezone: ZoneDisplayInfo) =
    getTicketType().time.checkAvailability(timePickerConfig, defaultTimezone).orNull() as Availability?

internal fun BookingState.PrebookingTime.getTicketType() = bookingTime.value as? DepartureTime.FixedTime
    ?: timePickerConfig.defaultKind

/**
 * Non-active-ride states and booking states other than PrebookingTime are dropped, so downstream
 * code only sees prebooking time states.
 */
internal fun Observable<*>.productStateStream() = ofType(PermissionState.ActiveRideState::class.java)
    .map { it.bookingState }
    .ofType(BookingState.PrebookingTime::class.java)

/**
 * Interprets the local date-time in the device's current default time zone, so the result shifts
 * if that zone changes.
 */
internal fun LocalDateTime.toEpochMillis() = toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()

internal fun List<LocalDateTime>.toEpochMillis() = map(LocalDateTime::toEpochMillis)

internal fun PrebookingTimeSelectionState.toFormData() = mapToProductState()

/**
 * The confirm button needs loading to be finished, a Valid date-time and no time error. The date
 * entry is flagged for Early or Unavailable, and the time entry for Late or Unavailable.
 */
private fun PrebookingTimeSelectionState.mapToProductState() =
    PrebookingTimeSelectionViewState(
        header = TextRef.ofResource(R.string.prebooking_time_title),
        invalidWarningText = when (invalidTimeError) {
            Availability.IN_PAST -> TextRef.ofResource(R.string.prebooking_time_error_in_past)
            Availability.TOO_EARLY -> TextRef.ofResource(R.string.prebooking_time_error_too_early)
            Availability.TOO_LATE -> TextRef.ofResource(R.string.prebooking_time_error_too_late)
            // No error maps to null, which the elvis operator then turns into the empty text.
            null -> null
        } ?: TextRef.EMPTY,
        // Lounges are only passed on when they are to be shown
        lounges = Pair(
            first = PrebookingTimeSelectionViewState.Lounge(
                title = TextRef.ofResource(R.string.prebooking_time_departure),
                isSelected = selectedLounge == TripPoint.Departure,
                clickEvent = OfferSheetEvent.LoungeSelected(TripPoint.Departure)
            ),
            second = PrebookingTimeSelectionViewState.Lounge(
                title = TextRef.ofResource(R.string.prebooking_time_arrival),
                isSelected = selectedLounge == TripPoint.Arrival,
                clickEvent = OfferSheetEvent.LoungeSelected(TripPoint.Arrival)
            )
        ).takeIf { showLounges },
        timeDates = listOf(
            PrebookingTimeSelectionViewState.TimeDate.Date(
                title = selectedDateText,
                isInvalid = invalidDateTime is DateTimeValidity.Invalid.Early || invalidDateTime is DateTimeValidity.Invalid.Unavailable
            ),
            PrebookingTimeSelectionViewState.TimeDate.Time(
                title = selectedTimeText,
                isInvalid = invalidDateTime is DateTimeValidity.Invalid.Late || invalidDateTime is DateTimeValidity.Invalid.Unavailable
            )
        ),
        eldeZo = eldeZo?.toFormData(),
        isConfirmButtonEnabled = !isLoading &&
            invalidDateTime == DateTimeValidity.Valid && invalidTimeError == null
    )

/**
 * An empty ride list shows a fixed no-rides text. Otherwise a plural text is used; for example,
 * three rides selects the plural form for 3 and also passes 3 as the format argument.
 */
private fun EldeZo.toFormData() = PrebookingTimeSelectionViewState.EldeZo(
    subTitle = if (rides.isEmpty()) TextRef.ofResource(R.string.ride_series_no_rides)
    else TextRef.pluralOf(R.plurals.ride_series_rides, rides.size, rides.size),
    isChecked = isSelected
)
