/*
 * Builds the status line of a ride item from its context. toStatus returns empty text unless the
 * ride is an active purchase. For an active purchase it bundles status, clock, timezone, display
 * times, dropoff and price into a RideDisplayState. selectStatus then tests predicates in a fixed
 * order. It returns either a resource text or a plural string built by one of two formatters from
 * counts given by FooterContentMapper.daysBetween.
 */
package app.di5

import app.display.DisplayTimesMapper
import app.display.RideStatus.BookingFailure
import app.display.RideStatus.TripState
import app.display.TimeSelection
import app.model.Charge
import app.model.RideState
import app.ride.view.PluralIds
import app.ride.view.RideItemContext
import app.ride.view.StringIds
import app.text.TextRef
import io.reactivex.rxjava3.core.Observable

fun Observable<RideItemContext>.mapStatus(): Observable<TextRef> =
    map(::toStatus)

private fun toStatus(it: RideItemContext): TextRef {
    val active = it.value as? RideState.ActivePurchaseState ?: return TextRef.EMPTY
    val data = active.rideData
    // rideInfo holds the dropoff and routeInfo the payment price. The MovingToDropoff text reads
    // rideInfo, and the two cancellation checks read routeInfo.
    return selectStatus(
        RideDisplayState(
            rideStatus = active.rideStatus,
            now = it.now,
            timezone = data.timezone,
            pickupTimes = DisplayTimesMapper.mapDisplayTimes(data.pickup),
            rideInfo = data.dropoff,
            dropoffTimes = DisplayTimesMapper.mapDisplayTimes(data.dropoff),
            routeInfo = data.paymentPrice,
            addressFormatter = it.addressFormatter,
            resources = it.resources
        )
    )
}

// The first matching status wins, so the order of the checks matters.
private fun selectStatus(state: RideDisplayState): TextRef =
    when {
        // A BookingFailure that fails both price checks, such as DriverCancelled with price 0,
        // matches no branch and ends as EMPTY.
        isActiveCountPositive(state) -> TextRef.ofResource(StringIds.emptyText)
        isPendingCountPositive(state) -> TextRef.ofResource(StringIds.errorText)
        // FutureTrip shows the footer resource before any progress state is considered.
        isBlockedState(state) -> TextRef.ofResource(StringIds.footerText)
        // MovingToPickup and StartingSoon count minutes to the pickup times.
        isLimitedState(state) -> TextRef.ofString(formatPluralText(state))
        isMutedState(state) -> TextRef.ofResource(StringIds.confirmText)
        // MovingToDropoff counts minutes to the dropoff times and also names the dropoff.
        isTimeoutState(state) -> TextRef.ofString(formatPendingCountText(state))

        isFirstTimeState(state) -> TextRef.ofResource(StringIds.backText)
        // This check must come before isGenericState, because a rateable Unrated completion is
        // also a TripCompletion and the generic branch would otherwise take it.
        isFlaggedState(state) -> TextRef.ofResource(StringIds.headerText)
        isGenericState(state) -> TextRef.ofResource(StringIds.noticeText)

        else -> TextRef.EMPTY
    }

/**
 * The plural form follows the end minute count for a range. For example, start 2 and end 5 give
 * quantity 5 with the text from rangeText(2, 5). Missing counts from now to now.
 */
private fun formatPendingCountText(state: RideDisplayState): String {
    // Each branch yields the count that picks the plural form and the text inserted as the first
    // format argument.
    val pair = when (val times = state.dropoffTimes) {
        is TimeSelection.Single -> {
            val days = FooterContentMapper.daysBetween(times.time, state.now, state.timezone)
            Pair(days, days.toString())
        }

        is TimeSelection.Range -> {
            val startDays = FooterContentMapper.daysBetween(times.start, state.now, state.timezone)
            val endDays = FooterContentMapper.daysBetween(times.end, state.now, state.timezone)
            Pair(endDays, FooterContentMapper.rangeText(startDays, endDays))
        }

        TimeSelection.Missing -> {
            val days = FooterContentMapper.daysBetween(state.now, state.now, state.timezone)
            Pair(days, days.toString())
        }
    }
    // rideInfo is force-unwrapped, so a MovingToDropoff ride must have a dropoff, or this throws
    // NullPointerException.
    val formatArgs = arrayOf<Any>(pair.second, state.addressFormatter.formatName(state.rideInfo!!))
    // getQuantityString picks the plural form from the count and formats it with the count text
    // and the dropoff name.
    return state.resources.getQuantityString(PluralIds.daysPlural, pair.first, *formatArgs)
}

private fun formatPluralText(state: RideDisplayState): String {
    val pair = when (val times = state.pickupTimes) {
        is TimeSelection.Single -> {
            val days = FooterContentMapper.daysBetween(times.time, state.now, state.timezone)
            Pair(days, days.toString())
        }

        is TimeSelection.Range -> {
            val startDays = FooterContentMapper.daysBetween(times.start, state.now, state.timezone)
            val endDays = FooterContentMapper.daysBetween(times.end, state.now, state.timezone)
            Pair(endDays, FooterContentMapper.rangeText(startDays, endDays))
        }

        TimeSelection.Missing -> {
            val days = FooterContentMapper.daysBetween(state.now, state.now, state.timezone)
            Pair(days, days.toString())
        }
    }
    // Same minute logic as formatPendingCountText, applied to pickup times, with only the count as
    // argument.
    return state.resources.getQuantityString(PluralIds.resultsPlural, pair.first, pair.second)
}

/**
 * True only for DriverCancelled with a PriceCharge above zero; any other charge type, or a price
 * of 0, gives false.
 */
private fun isPendingCountPositive(state: RideDisplayState): Boolean {
    val charge = state.routeInfo
    return state.rideStatus == BookingFailure.DriverCancelled &&
            charge is Charge.PriceCharge &&
            charge.price > 0
}

/**
 * The same test applied to PassengerCancelled; a single status can never satisfy both checks.
 */
private fun isActiveCountPositive(state: RideDisplayState): Boolean {
    val charge = state.routeInfo
    return state.rideStatus == BookingFailure.PassengerCancelled &&
            charge is Charge.PriceCharge &&
            charge.price > 0
}

private fun isBlockedState(state: RideDisplayState): Boolean =
    state.rideStatus == TripState.FutureTrip

private fun isFlaggedState(state: RideDisplayState): Boolean {
    val status = state.rideStatus
    // Reading rideStatus into a local val lets the smart cast to Unrated reach isRateable.
    return status is TripState.TripCompletion.Unrated && status.isRateable
}

private fun isGenericState(state: RideDisplayState): Boolean =
    state.rideStatus is TripState.TripCompletion

private fun isFirstTimeState(state: RideDisplayState): Boolean =
    state.rideStatus == TripState.TripProgress.ArrivedAtDropoff

private fun isMutedState(state: RideDisplayState): Boolean =
    state.rideStatus == TripState.TripProgress.ArrivedAtPickup

private fun isTimeoutState(state: RideDisplayState): Boolean =
    state.rideStatus == TripState.TripProgress.MovingToDropoff

/**
 * Both states share the pickup plural text.
 */
private fun isLimitedState(state: RideDisplayState): Boolean =
    (state.rideStatus == TripState.TripProgress.MovingToPickup) ||
            (state.rideStatus == TripState.TripProgress.StartingSoon)
