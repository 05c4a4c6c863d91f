/*
 * Builds the rows, chips and menu entries for a ride details screen from ride, passenger, item and
 * price data. Each public create or has function is a one-line wrapper that hands its arguments to
 * a private builder. Passenger options are folded per slug into running values in a map before
 * they become rows. Item references are matched by slug against filtered price entries. No state
 * is kept between calls; each builder reads only its arguments.
 */
package app.presentation.deps

import api.models.Amount
import api.models.ItemRef
import api.models.ItemState
import api.models.ItemState.PriceType
import api.models.Ride
import app.balance.Money
import app.design.Icons
import app.display.Passenger
import app.display.RideState
import app.display.filterEntries
import app.display.toPassengerOptionIcon
import app.display.toRideState
import app.display.toStorageOptionIcon
import booking.ItemEntry
import booking.PassengerOption
import app.options.count
import app.options.withValue
import app.payment6.FormatMoneyAction
import app.resources.AppResourceIds
import app.text.TextRef
import ride.details.IconResources
import ride.details.RideDetailsAction
import ride.details.StringResources
import ride.payment.RideDetailsItem
import ride.payment.RideDetailsItem.RideDetailsContent.OverflowIcon.OverflowItem
import ride.payment.RideDetailsItem.RideDetailsContent.TextContent

fun createNameChip(ride: Ride): RideDetailsItem? = nameChip(ride)
fun createSummaryItems(passengers: List<Passenger>): List<RideDetailsItem> = buildSummaryItems(passengers)
fun createSubtitleChip(ride: Ride): RideDetailsItem? = buildSubtitleChip(ride)
fun createFlagChips(hasFareDetails: Boolean, hasPayment: Boolean): List<OverflowItem> =
    buildFlagChips(hasFareDetails, hasPayment)
fun createCountChip(ride: Ride) = buildCountChip(ride)
fun createStatusChip(ride: Ride) = buildStatusChip(ride)
fun createRequest(formatMoneyAction: FormatMoneyAction, value: Int, currency: String, priceType: PriceType):
    TextRef = buildRequest(formatMoneyAction, value, currency, priceType)
fun hasEntries(entries: ItemState): Boolean = computeHasEntries(entries)
fun createMergedItems(itemEntries: List<ItemRef>, priceEntries: List<ItemEntry>):
    List<RideDetailsItem> = mergeItems(itemEntries, priceEntries)
fun createResolvedKey(data: ItemState, resolved: RideState): Money = resolveKey(data, resolved)

// Stores a new entry for the option's key, or folds the option into the value already collected for it.
private fun accumulate(
    state: MutableMap<String, Pair<PassengerOption, Any?>>, option: PassengerOption,
    init: () -> Any?, reducer: (Any?) -> Any?,
) {
    // The map is keyed by slug. The option stored with a slug is the first one seen, and later
    // options for that slug only change the collected value.
    val entry = state[option.slug]
    if (entry == null) {
        state[option.slug] = option to init()
        return
    }
    // Only the value half of the pair is replaced, so the label and kind shown come from the first
    // option for this slug.
    state.replace(option.slug, entry.copy(second = reducer(entry.second)))
}

private fun nameChip(ride: Ride) =
    ride.nameInfo?.text?.let { name ->
        RideDetailsItem(
            Icons.rideName,
            TextRef.ofResource(AppResourceIds.rideName),
            TextContent(TextRef.ofString(name))
        )
    }

private fun buildSummaryItems(passengers: List<Passenger>): List<RideDetailsItem> {
    // Folding rules: a boolean option counts occurrences (starts at 1, then adds 1), a number
    // option sums its value as an Int with null as 0, and a string option collects its values into
    // a list. For example, two passengers with number options of 2 and 3 under one slug give a
    // single row reading 5.
    val merged = mutableMapOf<String, Pair<PassengerOption, Any?>>()
    // Options from all passengers are flattened into one list in passenger order before grouping.
    val options = passengers.map { it.options }.flatten()
    // Options sharing a key are combined into a single row.
    options.map { it.key }.distinct().forEach { key ->
        options.filter { it.key == key }.forEach { option ->
            when (option) {
                is PassengerOption.BooleanOption -> accumulate(
                    merged, option,
                    { 1 },
                    { (it as Int) + 1 }
                )

                is PassengerOption.NumberOption -> accumulate(
                    merged, option,
                    { option.value?.toInt() ?: 0 },
                    { countSum(option, it) }
                )

                is PassengerOption.StringOption -> accumulate(
                    merged, option,
                    { listOf(option.value) },
                    { nextList(option, it) }
                )
            }
        }
    }
    // mutableMapOf keeps insertion order, so rows appear in the order each slug was first met.
    return merged.map { (_, accumulation) ->
        val option = accumulation.first
        val icon = option.kind.toPassengerOptionIcon()
        val label = TextRef.ofString(option.label)
        // For string options, null values are dropped here and the rest are joined with ", " (for
        // example "A, B").
        val amount = when (option) {
            is PassengerOption.BooleanOption -> TextRef.ofString((accumulation.second as Int).toString())
            is PassengerOption.NumberOption -> TextRef.ofString((accumulation.second as Int).toString())
            is PassengerOption.StringOption -> TextRef.ofString(
                (accumulation.second as List<String?>).filterNotNull().joinToString()
            )
        }
        RideDetailsItem(icon, label, TextContent(amount))
    }
}

/**
 * Appends this option's value to the list gathered so far; null values stay in the list until
 * display.
 */
private fun nextList(it: PassengerOption.StringOption, sums: Any?) =
    sums.let { it as List<String?> } + listOf(it.value)

/**
 * Adds this option's value to the running total, with a null value counting as 0; a null total
 * stays null.
 */
private fun countSum(it: PassengerOption.NumberOption, sums: Any?) =
    sums.let { it as Int? }?.plus(it.value?.toInt() ?: 0)

private fun buildSubtitleChip(ride: Ride): RideDetailsItem? {
    // An empty or whitespace-only subtitle yields no chip.
    val subtitle = ride.subtitle.ifBlank { null }
    return subtitle?.let {
        RideDetailsItem(
            IconResources.subtitle,
            TextRef.ofString(it),
            TextContent(TextRef.EMPTY)
        )
    }
}

/**
 * The fare details entry appears only when hasFareDetails is true, while the payment method entry
 * is always present and carries hasPayment as its flag, so the list holds one or two items.
 */
private fun buildFlagChips(hasFareDetails: Boolean, hasPayment: Boolean) = listOfNotNull(
    if (hasFareDetails)
        OverflowItem(
            TextRef.ofResource(StringResources.fareDetails),
            RideDetailsAction.ShowFareDetails, true
        ) else null,
    OverflowItem(
        TextRef.ofResource(StringResources.variant),
        RideDetailsAction.ChangePaymentMethod, hasPayment
    )
)

/**
 * Shows the number of passengers on the ride, which is 0 for an empty list.
 */
private fun buildCountChip(ride: Ride) = RideDetailsItem(
    Icons.passengerCount,
    TextRef.ofResource(AppResourceIds.passengerCount),
    TextContent(TextRef.ofString(ride.passengers.size.toString()))
)

/**
 * An unsettled ride never gets a chip; a settled one gets it only while in progress or scheduled
 * for the future.
 */
private fun buildStatusChip(ride: Ride) = when {
    !ride.isSettled -> null
    ride.toRideState() is RideState.TripState.TripProgress ||
        ride.toRideState() is RideState.TripState.FutureTrip ->
        RideDetailsItem(
            IconResources.status,
            TextRef.ofResource(StringResources.spacing),
            TextContent(TextRef.EMPTY)
        )

    else -> null
}

/**
 * The second argument to formatMoney is true only for ESTIMATE prices.
 */
private fun buildRequest(
    formatMoneyAction: FormatMoneyAction, value: Int,
    currency: String, priceType: PriceType
) = formatMoneyAction.formatMoney(Money(value, currency), priceType == PriceType.ESTIMATE)

private fun computeHasEntries(entries: ItemState) = entries.components.isNotEmpty()

private fun mergeItems(itemEntries: List<ItemRef>, priceEntries: List<ItemEntry>): List<RideDetailsItem> {
    val available = filterEntries(priceEntries, false)
    // Each item reference takes the first available entry with the same slug and gives it the
    // reference's value; references with no match are dropped.
    return itemEntries.mapNotNull { entry1 ->
        available.firstOrNull { it.slug == entry1.slug }?.withValue(entry1.item)
    }.filter {
        // Entries whose value is false, 0, null or an empty string are left out.
        when (it) {
            is ItemEntry.BooleanEntry -> it.item != false
            is ItemEntry.NumberEntry -> it.item != 0
            is ItemEntry.StringEntry -> !it.item.isNullOrEmpty()
        }
    }.map {
        RideDetailsItem(
            it.icon.toStorageOptionIcon(), TextRef.ofString(it.label),
            TextContent(TextRef.ofString(it.count().toString()))
        )
    }
}

private fun Amount.toRange() = Money(value, currency)

/**
 * Completed trips and booking failures read finalPrice, and the !! operator throws a
 * NullPointerException if it is null; every other state uses the estimated price.
 */
private fun resolveKey(data: ItemState, resolved: RideState) = when (resolved) {
    is RideState.TripState.TripCompletion -> data.finalPrice!!.toRange()
    is RideState.BookingFailure -> data.finalPrice!!.toRange()
    else -> data.estimatedPrice.toRange()
}
