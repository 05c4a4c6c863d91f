package prebooking

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import io.reactivex.rxjava3.core.Observable
import ride.creation.bottomsheet.OfferSheetEvent
import resources.R
import ride.BookingState
import app.booking.model.DateTimeValidity
import app.booking.model.PermissionState
import ride.EldeZo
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

internal fun BookingState.PrebookingTime.getTicketType() = product.selectedTime as? DepartureTime.Kind
    ?: timePickerConfig.defaultKind

/**
 * Drops every state that is not an active ride with a PrebookingTime booking state, rather than
 * mapping it to null.
 */
internal fun Observable<*>.productStateStream() = ofType(PermissionState.ActiveRideState::class.java)
    .map { it.bookingState }
    .ofType(BookingState.PrebookingTime::class.java)

/**
 * Uses the device's current system time zone, so equal inputs give different millis across zones;
 * e.g. 12:00 in a UTC+2 zone becomes 10:00 UTC.
 */
internal fun LocalDateTime.toEpochMillis() = toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()

/**
 * Converts each element with that same zone rule, keeping order.
 */
internal fun List<LocalDateTime>.toEpochMillis() = map(LocalDateTime::toEpochMillis)

internal fun PrebookingTimeSelectionState.toFormData() = mapToProductState()

/**
 * Unavailable flags both the date and time items, Early only the date, Late only the time. The
 * form is enabled only when not loading, the date-time is Valid and no availability error is set.
 */
private fun PrebookingTimeSelectionState.mapToProductState() =
    PrebookingTimeSelectionViewState(
        title = TextRef.ofResource(R.string.prebooking_time_title),
        selectedViewData = when (invalidTimeError) {
            // With no availability error the when yields null and the elvis substitutes
            // TextRef.EMPTY, so selectedViewData is never null.
            Availability.IN_PAST -> TextRef.ofResource(R.string.prebooking_time_error_in_past)
            Availability.TOO_EARLY -> TextRef.ofResource(R.string.prebooking_time_error_too_early)
            Availability.TOO_LATE -> TextRef.ofResource(R.string.prebooking_time_error_too_late)
            null -> null
        } ?: TextRef.EMPTY,
        // Lounges are only passed on when they are to be shown
        lounges = Pair(
            first = PrebookingTimeSelectionViewState.Lounge(
                title = TextRef.ofResource(R.string.prebooking_time_departure),
                selected = selectedLounge == TripPoint.Departure,
                sheetEvent = OfferSheetEvent.LoungeSelected(TripPoint.Departure)
            ),
            second = PrebookingTimeSelectionViewState.Lounge(
                title = TextRef.ofResource(R.string.prebooking_time_arrival),
                selected = selectedLounge == TripPoint.Arrival,
                sheetEvent = OfferSheetEvent.LoungeSelected(TripPoint.Arrival)
            )
        ).takeIf { showLounges },
        timeDateItems = listOf(
            PrebookingTimeSelectionViewState.TimeDate.DateItem(
                text = selectedDateText,
                error = invalidDateTime is DateTimeValidity.Invalid.Early || invalidDateTime is DateTimeValidity.Invalid.Unavailable
            ),
            PrebookingTimeSelectionViewState.TimeDate.TimeItem(
                text = selectedTimeText,
                error = invalidDateTime is DateTimeValidity.Invalid.Late || invalidDateTime is DateTimeValidity.Invalid.Unavailable
            )
        ),
        eldeZo = eldeZo?.toFormData(),
        enabled = !isLoading &&
            invalidDateTime == DateTimeValidity.Valid && invalidTimeError == null
    )

/**
 * An empty series gets its own text instead of a zero plural; otherwise the count is both plural
 * quantity and format argument, e.g. 3 rides picks the form for 3 and inserts 3.
 */
private fun EldeZo.toFormData() = PrebookingTimeSelectionViewState.EldeZo(
    infoText = if (rides.isEmpty()) TextRef.ofResource(R.string.ride_series_no_rides)
    else TextRef.pluralOf(R.plurals.ride_series_rides, rides.size, rides.size),
    isChecked = isSelected
)
