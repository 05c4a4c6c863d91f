/*
 * Turns a stream of ride contexts into display rows, one per leg of the booked solution of an
 * active purchase, and holds a two-hour window check. Each context is cast to a ride state.
 * Invalid purchases yield nothing, and active ones go through buildItems, which reads the
 * context's ride accessor and formatters. Start and end times come from mapDisplayTimes, falling
 * back to the other end of the leg plus or minus its duration when times are missing.
 */
package app.di5

import api.models.BookedSolution.Leg
import api.models.Location2
import app.display.TimeSelection
import app.display.mapDisplayTimes
import app.display.toIconResIds
import app.display.toPaymentInfo
import app.display.toTransportIcon
import app.display.toVehicleIcon
import app.format.DateFormatter
import app.geo.GeoPoint
import app.itinerary.Hop
import app.model.RideState
import app.ride.view.RideItemContext
import app.ride.view.StringIds
import app.text.TextRef
import io.reactivex.rxjava3.core.Observable
import optional.component1
import java.util.Optional
import kotlin.time.DurationUnit
import kotlin.time.Instant
import kotlin.time.toDuration

/**
 * When the unpacked Optional is null, from an invalid purchase or a ride with no booked solution,
 * subscribers get an empty list, not a skipped emission.
 */
fun Observable<RideItemContext>.toTripItems(): Observable<List<Hop>> =
    mapActivePurchase(::buildItems).map { (items) -> items ?: emptyList() }

/**
 * True only when a reference is present and the time is absent or at most two hours ahead of now.
 * With now 10:00, a time of 12:30 gives false and 11:59 gives true. Times in the past also give
 * true, since their difference is negative.
 */
fun isWithinTwoHours(
    reference: String?,
    now: Instant,
    time: Instant?,
): Boolean {
    if (reference != null) {
        if (time != null && time - now > 2.toDuration(DurationUnit.HOURS)) {
            return false
        }
        return true
    }
    return false
}

/** isWithinTwoHours under the name StationResultRx calls it by. */
object TripItemMapper {
    fun isRecent(reference: String?, now: Instant, time: Instant?): Boolean = isWithinTwoHours(reference, now, time)
}

// Invalid purchases map to an empty Optional; active ones are handed to the block.
private fun <T : Any> Observable<RideItemContext>.mapActivePurchase(
    block: (RideItemContext) -> Optional<T>,
): Observable<Optional<T>> =
    map {
        // The cast throws if the context carries anything other than a RideState.
        when (val rideState = it.value as RideState) {
            is RideState.InvalidPurchaseState -> Optional.empty()
            is RideState.ActivePurchaseState -> block(it.withValue(rideState))
        }
    }.distinctUntilChanged()

/**
 * Copies every formatter and now from the receiver and swaps only the carried value.
 */
private fun RideItemContext.withValue(value: Any?): RideItemContext =
    RideItemContext(
        value,
        now,
        resources,
        timeFormatter,
        timeRangeFormatter,
        addressFormatter,
        formatMoneyAction,
        formatPaymentMethodAction,
    )

/**
 * Returns an empty Optional when the ride has no booked solution. Otherwise each leg becomes one
 * Hop, in leg order.
 */
private fun buildItems(state: RideItemContext): Optional<List<Hop>> {
    val solution = state.ride.rideData.bookedSolution ?: return Optional.empty()

    val items =
        solution.legs.map { leg ->
            val paymentMethod = leg.paymentMethod
            val label = leg.label
            // A payment method takes precedence over the label. A label with both texts uses the
            // combined resource, and with one text shows that text alone.
            val paymentInfo =
                if (paymentMethod != null) {
                    TextRef.ofResource(
                        StringIds.paymentMethodWithDetails,
                        toPaymentInfo(paymentMethod),
                        paymentMethod.details.orEmpty(),
                    )
                } else if (label != null) {
                    val primary = label.primaryText
                    val secondary = label.secondaryText
                    when {
                        primary != null && secondary != null ->
                            TextRef.ofResource(StringIds.labelWithDetails, primary, secondary)
                        primary != null -> TextRef.ofString(primary)
                        secondary != null -> TextRef.ofString(secondary)
                        else -> TextRef.EMPTY
                    }
                } else {
                    TextRef.EMPTY
                }

            // Without destination times, the arrival is the first origin time plus the leg duration.
            val destinationTime =
                if (leg.destination.times.isNotEmpty()) {
                    formatTime(state, mapDisplayTimes(leg.destination)).toString()
                } else {
                    mapDisplayTimes(leg.origin)
                    // With origin time 09:00 and durationSeconds 1800, the selection is 09:30.
                    // With no origin time it is Missing, which formats as an empty string.
                    val departure = leg.origin.times.firstOrNull()
                    val selection =
                        if (departure != null) {
                            TimeSelection.Single(departure + leg.durationSeconds.toDuration(DurationUnit.SECONDS))
                        } else {
                            TimeSelection.Missing
                        }
                    formatTime(state, selection)
                }

            Hop(
                originCalendarTime = formatTime(state, mapDisplayTimes(leg.origin)).toString(),
                originPlace = formatPlace(state, leg.origin).toString(),
                originPoint =
                    GeoPoint(
                        latitude = leg.origin.latitude,
                        longitude = leg.origin.longitude,
                    ),
                originDetails = leg.origin.label,
                destinationCalendarTime = destinationTime.toString(),
                destinationPlace = formatPlace(state, leg.destination).toString(),
                destinationPoint =
                    GeoPoint(
                        latitude = leg.destination.latitude,
                        longitude = leg.destination.longitude,
                    ),
                destinationDetails = leg.destination.label,
                durationSeconds = durationSeconds(leg),
                transportMode = leg.mode,
                paymentInfo = paymentInfo,
                vehicleIcon = toVehicleIcon(leg),
                transportIcon = toTransportIcon(leg),
                drtOptions =
                    if (leg.mode == Leg.TransportMode.DRT) {
                        // Any null step in the chain gives an empty list, and non-DRT legs always
                        // get an empty list.
                        leg.destination.tripDetails
                            ?.iconTypes
                            ?.toIconResIds()
                            ?.toList()
                            .orEmpty()
                    } else {
                        emptyList()
                    },
            )
        }

    return Optional.ofNullable(items)
}

private fun formatPlace(
    state: RideItemContext,
    location: Location2,
): CharSequence = state.addressFormatter.format(location)

/**
 * Ranges and single times are both rendered in the ride's own timezone, not the device's.
 */
private fun formatTime(
    state: RideItemContext,
    selection: TimeSelection,
): CharSequence =
    when (selection) {
        is TimeSelection.Missing -> ""
        is TimeSelection.Range ->
            state.timeRangeFormatter.format(
                selection.range,
                state.ride.rideData.timezone,
            )
        is TimeSelection.Single ->
            state.timeFormatter.format(
                selection.time,
                state.ride.rideData.timezone,
                DateFormatter.FormatStyle2.TIME,
            )
    }

/**
 * Both ends fall back on each other. A missing origin becomes destination minus duration, and a
 * missing destination becomes start plus duration. With origin 09:00:40 and destination 09:31:10,
 * truncation gives 09:00 and 09:31, so 1860 seconds.
 */
private fun durationSeconds(leg: Leg): Int {
    val start =
        mapDisplayTimes(leg.origin)
            .representativeTimestamp {
                mapDisplayTimes(leg.destination)
                    .representativeTimestamp { Instant.DISTANT_PAST } -
                    leg.durationSeconds.toDuration(DurationUnit.SECONDS)
            }
            .truncateToMinute()
    val end =
        mapDisplayTimes(leg.destination)
            .representativeTimestamp { start + leg.durationSeconds.toDuration(DurationUnit.SECONDS) }
            .truncateToMinute()
    return (end - start).inWholeSeconds.toInt()
}

/**
 * A range is represented by its start. The fallback runs only when the selection is Missing.
 */
private fun TimeSelection.representativeTimestamp(whenMissing: () -> Instant): Instant =
    when (this) {
        TimeSelection.Missing -> whenMissing()
        is TimeSelection.Range -> start
        is TimeSelection.Single -> time
    }

/**
 * Drops seconds and nanoseconds. Before the epoch the remainder is negative, so the result moves
 * up to the later minute boundary.
 */
private fun Instant.truncateToMinute(): Instant = Instant.fromEpochSeconds(epochSeconds - (epochSeconds % 60))

/** The active purchase a context carries here: mapActivePurchase hands on active purchases only. */
private val RideItemContext.ride: RideState.ActivePurchaseState
    get() = value as RideState.ActivePurchaseState
