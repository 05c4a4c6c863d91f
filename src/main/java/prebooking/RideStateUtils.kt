/*
 * Reads the booking-flow states of BookingState2 to compare two of them, pull out a departure time
 * or destination, check whether a step's own setting has resolved, and build a summary card from
 * what has been settled so far; it also builds notifications. The public functions are one-line
 * forwards, some through each other, to private helpers that each branch over the same eight
 * BookingState2 variants. A setting counts as present only when it is a SettingResultValue, and
 * any other setting or null reads as absent. Nothing is stored between calls, so the functions can
 * be called in any order.
 */
package prebooking

import app.booking.AvailabilityService.BookingTimeSelection as RideSummaryCard
import app.booking.model.BookingState2
import app.convert.departureTimeOf
import app.convert.poiLocationOf
import app.display.DepartureTime
import app.place.Place as Setting
import app.poi.PoiLocation
import app.resources.AppResourceIds
import app.text.TextRef
import notifications2.Notification
import java.util.UUID

object RideStateUtils {
    fun areEqual(a: BookingState2, b: BookingState2): Boolean = comparables(a, b)

    fun toNotification(rideType: Notification.NotificationType): Notification =
        newNotification(rideType)

    fun getDepartureTime(state: BookingState2): DepartureTime? = stateDepartureTime(state)

    fun getDestinationLocation(state: BookingState2): PoiLocation? = stateDestination(state)

    fun hasSettingResult(state: BookingState2): Boolean = anyResolved(state)

    fun summarize(state: BookingState2): RideSummaryCard? = summarizeState(state)

    fun newRide(rideType: Notification.NotificationType): Notification = toNotification(rideType)

    fun isResolved(state: BookingState2): Boolean = hasSettingResult(state)

    fun toSummary(state: BookingState2): RideSummaryCard? = summarize(state)

    /**
     * Despite its name this returns the departure time, exactly as getDepartureTime does.
     */
    fun getPlace(state: BookingState2): DepartureTime? = getDepartureTime(state)

    fun destinationOf(state: BookingState2): PoiLocation? = getDestinationLocation(state)

    // States that collect settings are equal when all of their settings match.
    private fun comparables(first: BookingState2, second: BookingState2): Boolean =
        when (first) {
            is BookingState2.ProductSelection -> first == second
            is BookingState2.Time -> {
                // Two Time states with equal bookingTime, origin and destination compare equal
                // even if any other property differs; a second argument of another variant gives
                // false rather than throwing.
                val fields = arrayOf(BookingState2.Time::bookingTime, BookingState2.Time::origin, BookingState2.Time::destination)
                when {
                    first === second -> true
                    second !is BookingState2.Time -> false
                    else -> fields.all { getField -> getField(first) == getField(second) }
                }
            }
            is BookingState2.PrebookingTime -> {
                val fields = arrayOf(BookingState2.PrebookingTime::bookingTime, BookingState2.PrebookingTime::origin, BookingState2.PrebookingTime::destination)
                when {
                    first === second -> true
                    second !is BookingState2.PrebookingTime -> false
                    else -> fields.all { getField -> getField(first) == getField(second) }
                }
            }
            is BookingState2.Origin -> {
                val fields = arrayOf(BookingState2.Origin::origin, BookingState2.Origin::destination)
                when {
                    first === second -> true
                    second !is BookingState2.Origin -> false
                    else -> fields.all { getField -> getField(first) == getField(second) }
                }
            }
            is BookingState2.Destination -> {
                val fields = arrayOf(BookingState2.Destination::destination)
                when {
                    first === second -> true
                    second !is BookingState2.Destination -> false
                    else -> fields.all { getField -> getField(first) == getField(second) }
                }
            }
            is BookingState2.Options -> first == second
            is BookingState2.Offers -> first == second
            is BookingState2.RideRequest -> first == second
        }

    /**
     * Each call makes a fresh random UUID for the id, so two notifications of the same type still
     * get distinct ids; only the type varies, and the title is empty and the message always the
     * same resource.
     */
    private fun newNotification(type: Notification.NotificationType): Notification {
        return Notification(
            id = UUID.randomUUID().toString(),
            type = type,
            title = TextRef.EMPTY,
            message = TextRef.ofResource(AppResourceIds.notificationText),
            isRecurring = false,
            secondaryAction = null
        )
    }

    /**
     * A SettingResultValue holding some other kind of PoiLocation yields null, so only resolved
     * address locations get through; the value must be a PoiLocation or null, or the cast throws.
     */
    private fun resolvedOrNull(setting: Setting<Any>?): PoiLocation.AddressLocation? {
        return when (setting) {
            is Setting.SettingResultValue -> (setting.value as PoiLocation?) as? PoiLocation.AddressLocation
            else -> null
        }
    }

    /**
     * Time and PrebookingTime keep the time inside a setting that may be unresolved, Origin,
     * Destination and Options carry it directly, and Offers and RideRequest derive it through
     * departureTimeOf. A resolved value that is not a DepartureTime makes the cast throw.
     */
    private fun stateDepartureTime(state: BookingState2): DepartureTime? = when (state) {
        is BookingState2.ProductSelection -> null
        is BookingState2.Time -> unwrapSetting(state.bookingTime) as DepartureTime?
        is BookingState2.PrebookingTime -> unwrapSetting(state.bookingTime) as DepartureTime?
        is BookingState2.Origin -> state.bookingTime
        is BookingState2.Destination -> state.bookingTime
        is BookingState2.Options -> state.bookingTime
        is BookingState2.Offers -> departureTimeOf(state)
        is BookingState2.RideRequest -> departureTimeOf(state)
    }

    /**
     * Offers reads the destination from its options data, and RideRequest derives it through
     * poiLocationOf.
     */
    private fun stateDestination(state: BookingState2): PoiLocation? = when (state) {
        is BookingState2.ProductSelection -> null
        is BookingState2.Time -> unwrapSetting(state.destination) as PoiLocation?
        is BookingState2.PrebookingTime -> unwrapSetting(state.destination) as PoiLocation?
        is BookingState2.Origin -> unwrapSetting(state.destination) as PoiLocation?
        is BookingState2.Destination -> unwrapSetting(state.destination) as PoiLocation?
        is BookingState2.Options -> state.destination
        is BookingState2.Offers -> state.optionsData.destination
        is BookingState2.RideRequest -> poiLocationOf(state)
    }

    /**
     * Only the setting each step collects is checked, so an Origin state with a resolved origin
     * but an unresolved destination still returns true; steps past Destination always return
     * false.
     */
    private fun anyResolved(state: BookingState2): Boolean = when (state) {
        is BookingState2.Time -> state.bookingTime is Setting.SettingResultValue
        is BookingState2.PrebookingTime -> state.bookingTime is Setting.SettingResultValue
        is BookingState2.Origin -> state.origin is Setting.SettingResultValue
        is BookingState2.Destination -> state.destination is Setting.SettingResultValue
        is BookingState2.ProductSelection, is BookingState2.Options, is BookingState2.Offers, is BookingState2.RideRequest -> false
    }

    /**
     * The three locals are assigned on every branch, so all of them are definitely set before the
     * card is chosen.
     */
    private fun summarizeState(state: BookingState2): RideSummaryCard? {
        val departure: DepartureTime?
        val origin: PoiLocation.AddressLocation?
        val destination: PoiLocation.AddressLocation?

        when (state) {
            is BookingState2.Time -> {
                departure = unwrapSetting(state.bookingTime) as DepartureTime?
                origin = null
                destination = null
            }
            is BookingState2.PrebookingTime -> {
                departure = unwrapSetting(state.bookingTime) as DepartureTime?
                origin = null
                destination = null
            }
            is BookingState2.Origin -> {
                // An origin that resolved to a non-address location leaves all three null, so the
                // result is null even when a booking time exists.
                val originAddr = resolvedOrNull(state.origin)
                if (originAddr != null) {
                    departure = state.bookingTime
                    origin = originAddr
                    destination = null
                } else {
                    departure = null
                    origin = null
                    destination = null
                }
            }
            is BookingState2.Destination -> {
                // The origin is taken as stored on the state, not unwrapped from a setting, so a
                // Destination state can give a full card only when that stored origin is non-null.
                val destAddr = resolvedOrNull(state.destination)
                if (destAddr != null) {
                    departure = state.bookingTime
                    origin = state.origin
                    destination = destAddr
                } else {
                    departure = null
                    origin = null
                    destination = null
                }
            }
            is BookingState2.ProductSelection, is BookingState2.Options,
            is BookingState2.Offers, is BookingState2.RideRequest -> {
                departure = null
                origin = null
                destination = null
            }
        }

        // The most complete card wins. Departure, origin and destination together give
        // DestinationSelection, departure and origin give OriginSelection, and departure alone
        // gives TimeSelection. A null departure gives null even when locations are known, as for a
        // Destination state whose bookingTime is null.
        return when {
            departure != null && origin != null && destination != null ->
                RideSummaryCard.DestinationSelection(departure, origin, destination)
            departure != null && origin != null ->
                RideSummaryCard.OriginSelection(departure, origin)
            departure != null ->
                RideSummaryCard.TimeSelection(departure)
            else -> null
        }
    }

    /**
     * Any setting other than a SettingResultValue, and null, gives null, which the callers above
     * treat as nothing chosen yet.
     */
    private fun unwrapSetting(setting: Setting<Any>?): Any? = when (setting) {
        is Setting.SettingResultValue -> setting.value
        else -> null
    }
}
