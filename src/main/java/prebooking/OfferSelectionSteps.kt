/*
 * Holds three one-line forwarders. Each passes its receiver and arguments unchanged to
 * minimumDurationFlow, extractCreationStep or buildRideDetails, so none adds logic of its own.
 */
package prebooking

import app.booking.model.BookingState2
import app.booking.model.PermissionState
import app.factory.AddressFormatter2
import app.format.DisplayFormatter
import app.payment6.FormatMoneyAction
import kotlinx.coroutines.flow.Flow
import java.time.ZoneId

/** The offers step's helpers under the names OfferSelectionFeature calls them by (see JourneyMappers). */
internal fun Flow<RideState>.waitMinimum(minimumDurationMillis: Long): Flow<RideState> =
    minimumDurationFlow(this, minimumDurationMillis)

/**
 * Returns null whenever extractCreationStep does, so callers must handle a missing Offers step.
 */
internal fun getCreationStep(state: PermissionState): BookingState2.Offers? = extractCreationStep(state)

/**
 * The receiver becomes buildRideDetails' first argument, and the other four keep their order.
 */
internal fun BookingState2.Offers.OfferList.mapRideDetails(
    addressFormatter: AddressFormatter2,
    formatMoneyAction: FormatMoneyAction,
    formatter: DisplayFormatter,
    zoneId: ZoneId,
): RideState.Ready = buildRideDetails(this, addressFormatter, formatMoneyAction, formatter, zoneId)
