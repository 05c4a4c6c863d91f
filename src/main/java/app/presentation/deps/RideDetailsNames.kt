package app.presentation.deps

import api.models.AnyValue
import api.models.ItemRef
import api.models.ItemState
import api.models.Ride
import app.balance.PaymentMethod
import app.display.Passenger
import app.display.PaymentState
import app.display.RideState
import app.display.rideOptions
import app.payment6.ContentRenderer
import app.text.TextRef
import booking.ItemEntry
import booking.PassengerOption
import com.dormeria.lib.api.v1.models.ApiProduct
import ride.payment.RideDetailsItem

// The names the ride details rows read the shared option and price models by.

/** A passenger of the ride, as the summary rows are built from it. */
internal typealias PassengerSelection = Passenger

internal val PassengerOption.kind: PassengerOption.Key get() = key
internal val PassengerOption.label: String get() = name

internal val ItemEntry.icon: ItemEntry.StorageKey get() = key
internal val ItemEntry.label: String get() = name
internal val ItemEntry.item: Any? get() = value
internal val ItemEntry.StringEntry.item: String? get() = value

/** The option's picked value as a plain value. */
internal val ItemRef.item: Any
    get() = when (val v = value) {
        is AnyValue.BooleanValue -> v.value
        is AnyValue.IntValue -> v.value
        is AnyValue.DoubleValue -> v.value
        is AnyValue.StringValue -> v.value
        is AnyValue.InstantValue -> v.value
        is AnyValue.ApiPointValue -> v.value
    }

/** The product's ride options, bookable or not. */
internal val ApiProduct.options: List<ItemEntry> get() = rideOptions(productRideOptions, isBookable = false)

/** The rows of the ride options the passengers picked, in the order the passengers hold them. */
internal fun createMergedItems(passengers: List<Ride.PassengerSelection>, items: List<*>): List<RideDetailsItem> =
    createMergedItems(passengers.flatMap { it.options }, items.filterIsInstance<ItemEntry>())

internal fun ItemState.createResolvedKey(resolved: RideState) = createResolvedKey(this, resolved)

internal fun ItemState.hasEntries(): Boolean = hasEntries(this)

internal val PaymentState.Calculated.basePrice: String get() = currency
internal val PaymentState.Calculated.discount: ItemState.PriceType get() = priceType
internal val PaymentState.Charged.basePrice: String get() = currency
internal val PaymentState.Charged.discount: ItemState.PriceType get() = priceType

/** A payment method's title. */
internal fun ContentRenderer.render(data: PaymentMethod): TextRef = render(data, ContentRenderer.DetailLevel.TITLE_ONLY)
