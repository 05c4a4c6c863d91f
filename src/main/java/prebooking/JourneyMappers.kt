/*
 * Turns an offer list from the booking flow into the ready state of the ride results screen: a
 * count headline, a from-to subtitle, a hint when no trip uses DRT, and one RideOffer per
 * solution. Each solution's legs become hops, with walking and unsupported legs dropped. The same
 * legs also give the departure time, the total and walking durations, the price text and the tap
 * event to log. The leg predicates test a leg's mode for DRT or public transport, and these tests
 * pick both the hint and the event. A separate flow wrapper delays a ready state until a minimum
 * time has passed since collection began.
 */
package prebooking

import api.models.BookedSolution
import api.models.Location2
import app.balance.Money
import app.booking.model.BookingState2
import app.booking.model.BookingState
import app.booking.model.OptionsData
import app.booking.model.PermissionState
import app.booking.model.RideData
import app.booking.model.RideOffer
import app.format.DisplayFormatter
import app.format.DateFormatter.FormatStyle2
import app.factory.AddressFormatter2
import app.convert.toAddress
import app.text.TextRef
import app.payment6.FormatMoneyAction
import app.core.MenuIds
import app.core.StringIds
import app.booking.ui.badgeColor
import app.booking.ui.badgeTextColor
import app.text.TextRef.CREATOR.toTextRef
import app.time.toInstant
import analytics.events.ConnectSelectDrtAndPtCtaTap
import analytics.events.ConnectSelectDrtCtaTap
import analytics.events.ConnectSelectPtCtaTap
import analytics.events.Trackable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.time.ZoneId
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// Holds back a ready state until the minimum duration since collection start has passed.
internal fun minimumDurationFlow(
    source: Flow<RideState>,
    minimumDurationMillis: Long,
): Flow<RideState> {
    // The start time is read when collection begins, not when the flow is built, so each collector
    // measures from its own start.
    return flow {
        val startMillis = System.currentTimeMillis()
        source.collect { state ->
            val elapsed = System.currentTimeMillis() - startMillis
            when (state) {
                is RideState.Ready -> {
                    val remaining = minimumDurationMillis - elapsed
                    // A zero or negative remaining time makes delay return at once. For example,
                    // with a minimum of 800 ms a Ready state after 300 ms waits 500 ms, while one
                    // after 1000 ms is emitted straight away. Every other state passes through
                    // without waiting.
                    delay(remaining)
                }
                else -> Unit
            }
            emit(state)
        }
    }
}

internal fun extractCreationStep(state: PermissionState): BookingState2.Offers? {
    // Returns null unless the state is an active ride whose step is Offers.
    return (state as? PermissionState.ActiveRideState)?.step as? BookingState2.Offers
}

internal fun buildRideDetails(
    offerList: BookingState2.Offers.OfferList,
    addressFormatter: AddressFormatter2,
    formatMoneyAction: FormatMoneyAction,
    formatter: DisplayFormatter,
    systemDefaultZoneId: ZoneId,
): RideState.Ready {
    // Trips summary (number of trips)
    val numberResTxtRef = offerList.result.solutions.size.let { nr ->
        if (nr != 0) {
            // The count is passed twice: once to pick the plural form and once as the format
            // argument.
            TextRef.pluralOf(MenuIds.resultsCount, nr, nr)
        } else {
            TextRef.ofResource(StringIds.noResults)
        }
    }

    // Route summary (from and to)
    val fromTo = TextRef.ofResource(
        StringIds.fromTo,
        addressFormatter.format(offerList.request.origin.toAddress(null)),
        addressFormatter.format(offerList.request.destination.toAddress(null)),
    )

    // An empty solution list has no DRT trip, so it gets a hint too. The ParallelFilter failure
    // status picks the more specific hint.
    val parallelTxtRef = if (!offerList.result.solutions.anyTripHasDrt()) {
        if (offerList.result.status is BookingState.Failure.ParallelFilter) {
            TextRef.ofResource(StringIds.noDrtParallelHint)
        } else {
            TextRef.ofResource(StringIds.noDrtHint)
        }
    } else {
        null
    }

    // The info icon shows only when there are no solutions at all.
    val showMessage = offerList.result.solutions.isEmpty()

    // Trip summaries
    val trips = offerList.result.solutions.map {
        it.buildTripSummary(formatMoneyAction, formatter, systemDefaultZoneId)
    }

    return RideState.Ready(
        connectionsNumberText = numberResTxtRef,
        connectionSubtitleText = fromTo,
        publicTransportOnlyInfo = parallelTxtRef,
        isInfoIconVisible = showMessage,
        rideOffers = trips
    )
}

fun BookedSolution.hasDrtLeg(): Boolean {
    for (leg in legs) {
        if (leg.mode == BookedSolution.Leg.TransportMode.DRT) {
            return true
        }
    }
    return false
}

fun List<BookedSolution>.anyTripHasDrt(): Boolean {
    for (trip in this) if (trip.hasDrtLeg()) return true
    return false
}

private fun List<BookedSolution.Leg>.anyLegIsDrt(): Boolean {
    for (leg in this) if (leg.mode == BookedSolution.Leg.TransportMode.DRT) return true
    return false
}

fun List<BookedSolution.Leg>.hasDrtAndPublicTransport(): Boolean {
    return anyLegIsDrt() && anyLegIsPublicTransport()
}

private fun List<BookedSolution.Leg>.anyLegIsPublicTransport(): Boolean {
    for (leg in this) {
        if (leg.mode == BookedSolution.Leg.TransportMode.PUBLIC_TRANSPORT) return true
    }
    return false
}

private fun BookedSolution.buildTripSummary(
    formatMoneyAction: FormatMoneyAction,
    formatter: DisplayFormatter,
    systemDefaultZoneId: ZoneId
): RideOffer {
    // Hops are built from every leg, and then walking and unsupported ones are removed, so the
    // shown hops and the change count ignore them.
    val hops = legs.map { it.toLegInfo() }
        .filter {
            it.mode != BookedSolution.Leg.TransportMode.WALK &&
                it.mode != BookedSolution.Leg.TransportMode.UNSUPPORTED
        }
    // One hop means no change. With no hops this is -1, and the changes > 0 check below turns that
    // into empty text.
    val changes = hops.size - 1

    // Times come from the first and last leg, walking legs included, so the duration spans the
    // whole trip. If either time is missing, the duration text is empty.
    val departure = legs.firstOrNull()?.origin?.times?.firstOrNull()
    val arrival = legs.lastOrNull()?.destination?.times?.firstOrNull()
    val duration = if (departure != null && arrival != null) {
        TextRef.ofResource(
            StringIds.durationText,
            (arrival - departure).inWholeMinutes.toInt(),
        )
    } else {
        TextRef.EMPTY
    }

    // Only the first three hops are shown, the rest is summed up
    val additionalHops = hops.size - 3
    // For example, five hops give additionalHops 2: take(3) below keeps three hops and the other
    // two are reported through additionalModes. Three or fewer hops give null.
    val moreHops = if (additionalHops > 0) TextRef.ofResource(StringIds.additionalModes, additionalHops) else null

    val priceText = price?.toPlaceText(formatMoneyAction) ?: TextRef.EMPTY
    val changesText = if (changes > 0) TextRef.pluralOf(MenuIds.changesCount, changes, changes) else TextRef.EMPTY

    // One placeholder per hop label
    val labels = hops.mapNotNull { it.label }
    // Builds a format string with one %s per label, joined by the default separator and ending
    // with a comma, and passes the labels as its arguments.
    val labelsText = TextRef.ofString(labels.joinToString(postfix = ",") { "%s" }, *labels.toTypedArray())
    val shownHops = hops.take(3)

    // A missing departure time yields an empty string rather than a formatted time.
    val departureText = TextRef.ofString(departure.toTimeTxtRef(formatter, systemDefaultZoneId).toString())

    // Walking time sums durationSeconds over walk legs and is truncated to whole minutes. For
    // example, 90 s plus 300 s gives 390 s, shown as 6.
    val walkSeconds = legs
        .filter { it.mode == BookedSolution.Leg.TransportMode.WALK }
        .sumOf { it.durationSeconds }
    val walkDuration = TextRef.ofResource(
        StringIds.durationText,
        walkSeconds.toDuration(DurationUnit.SECONDS).inWholeMinutes,
    )

    // Order matters: a trip with both DRT and public transport must hit the first branch before
    // the single-mode checks. A trip with neither, such as a walk-only one, logs nothing.
    val trackingEvent: Trackable? = when {
        legs.hasDrtAndPublicTransport() -> ConnectSelectDrtAndPtCtaTap
        legs.anyLegIsDrt() -> ConnectSelectDrtCtaTap
        legs.anyLegIsPublicTransport() -> ConnectSelectPtCtaTap
        else -> null
    }

    return RideOffer(
        id,
        departureText,
        priceText,
        changesText,
        duration,
        walkDuration,
        labelsText,
        shownHops,
        moreHops,
        trackingEvent
    )
}

/**
 * The label is the line's name when a line is set, otherwise the provider's name.
 */
private fun BookedSolution.Leg.toLegInfo(): RideOffer.Hop {
    return RideOffer.Hop(
        mode,
        line?.toTextRef() ?: TextRef.ofString(provider?.name),
        badgeColor(),
        badgeTextColor()
    )
}

private fun kotlin.time.Instant?.toTimeTxtRef(formatter: DisplayFormatter, systemDefaultZoneId: ZoneId): CharSequence {
    return if (this != null) {
        formatter.formatDisplayTime(this, systemDefaultZoneId, FormatStyle2.TIME)
    } else {
        ""
    }
}

// Prefers the preformatted text, otherwise formats the final amount or the base amount
private fun BookedSolution.Fare.toPlaceText(formatMoneyAction: FormatMoneyAction): TextRef {
    // A preformatted string wins. Otherwise finalAmount is used when set and amount when not, each
    // with its own currency, and the ESTIMATE price type is passed on as a flag.
    return formatted?.let { TextRef.ofString(it) }
        ?: formatMoneyAction.formatMoney(
            Money((finalAmount ?: amount).cents, finalAmount?.currency ?: amount.currency),
            type == api.models.ItemState.PriceType.ESTIMATE
        )
}

// The offer list's ride data and booking options, under the names the mapping above reads.
private val BookingState2.Offers.OfferList.result: RideData
    get() = rideData

private val BookingState2.Offers.OfferList.request: OptionsData
    get() = optionsData

// A hop's mode and label, as the trip summary reads them.
private val RideOffer.Hop.mode: BookedSolution.Leg.TransportMode
    get() = transportMode

private val RideOffer.Hop.label: TextRef?
    get() = transportName

/**
 * A line is shown by its name.
 */
private fun BookedSolution.Leg.Line.toTextRef(): TextRef = TextRef.ofString(name)

/**
 * The journey mappers under the names the booking features call them by.
 */
object JourneyMappers {
    /**
     * Solutions without a DRT leg offer nothing to book, so a list where no trip has one,
     * including an empty list, is unbookable.
     */
    fun isUnbookable(solutions: List<BookedSolution>): Boolean = !solutions.anyTripHasDrt()
}
