/*
 * Converts ride API responses into display models, and converts display models back into request
 * models. Ride and trip details are copied field by field. Transport types and option keys are
 * turned into icon or title resource ids. Passenger selections are resolved against the product's
 * passenger types and options, and can later be turned back into ride summaries. A ride's status
 * and flags become a RideState through an ordered list of predicates. Ticket info becomes a web or
 * mobile TicketSource. No mutable state is shared; the only shared value is the fixed list of
 * passenger cancel reasons.
 */
package app.display

import api.models.AnyValue
import api.models.BookedSolution
import api.models.CancelReason
import api.models.ItemRef
import api.models.PublicTransportType
import api.models.Ride
import api.models.RideDetailsResponse
import api.models.RideStatus
import api.models.RideSummary
import api.models.TransportPass
import api.models.TripDetailsResponse
import app.text.TextRef
import booking.ItemEntry
import booking.PassengerOption
import booking.withValue
import com.dormeria.lib.api.v1.models.ApiProduct
import logging.LogLevel
import logging.Logger
import resources.IconRes
import resources.IconSet
import commonres.CommonIcons
import resources.TransportTitles

/**
 * Copies each result field by field into an EldeZo.Result, keeping the order and count; an empty
 * list gives an empty list.
 */
private fun toPriceItems(results: List<RideDetailsResponse.Result>): List<EldeZo.Result> {
    return results.map { result ->
        EldeZo.Result(
            processed = result.processed,
            rideDate = result.rideDate,
            rideId = result.rideId,
            rideCreateSuccess = result.rideCreateSuccess,
            rideCreateErrorCode = result.rideCreateErrorCode,
            bookingSuccess = result.bookingSuccess,
            bookingErrorCode = result.bookingErrorCode,
        )
    }
}

/**
 * The results list is copied into EldeZo results. Every other field passes through unchanged.
 */
internal fun toRideDetailsResponse(response: RideDetailsResponse): EldeZo =
    EldeZo(
        baseRideId = response.baseRideId,
        id = response.seriesId,
        additionalDates = response.additionalDates,
        processingFinishedAt = response.processingFinishedAt,
        rides = response.rides,
        results = toPriceItems(response.results),
    )

/**
 * A null locationName becomes an empty string. Transport types are passed on as their enum names,
 * so TRAM becomes "TRAM".
 */
internal fun toTripDetails(trip: TripDetailsResponse): TripDetails =
    TripDetails(
        id = trip.id,
        lat = trip.lat,
        lng = trip.lng,
        locationName = trip.locationName.orEmpty(),
        streetName = trip.streetName,
        streetNumber = trip.streetNumber,
        postalCode = trip.postalCode,
        city = trip.city,
        county = trip.county,
        country = trip.country,
        description = trip.description,
        avatar = trip.avatar,
        publicTransportTypes = trip.publicTransportTypes.map { it.name },
        publicTransportScheduleUrl = trip.publicTransportScheduleUrl,
        visibleOnMap = trip.visibleOnMap,
    )

/**
 * Long-distance and regional trains share one title. UNSUPPORTED still yields a title, so callers
 * never get a missing resource.
 */
private val PublicTransportType.titleRes: Int
    get() = when (this) {
        PublicTransportType.TRAIN_SUBURBAN_TRAIN -> TransportTitles.suburbanTrain
        PublicTransportType.TRAIN_LONG_DISTANCE -> TransportTitles.train
        PublicTransportType.TRAIN_REGIONAL -> TransportTitles.train
        PublicTransportType.TRAM -> TransportTitles.tram
        PublicTransportType.BUS -> TransportTitles.bus
        PublicTransportType.UNDERGROUND -> TransportTitles.underground
        // The warning is written only when WARN is loggable; either way the fallback title is
        // returned.
        PublicTransportType.UNSUPPORTED -> {
            if (Logger.isLoggable(LogLevel.WARN)) {
                Logger.warn(this, "public transport type is unsupported: ${name}", null)
            }
            TransportTitles.unsupported
        }
    }

/**
 * Unlike titleRes, each train kind gets its own icon, and UNSUPPORTED maps to its icon without
 * logging.
 */
internal val PublicTransportType.iconRes: Int
    get() = when (this) {
        PublicTransportType.TRAIN_SUBURBAN_TRAIN -> IconRes.suburbanTrain
        PublicTransportType.TRAIN_LONG_DISTANCE -> IconRes.longDistanceTrain
        PublicTransportType.TRAIN_REGIONAL -> IconRes.regionalTrain
        PublicTransportType.TRAM -> IconRes.tram
        PublicTransportType.BUS -> IconRes.bus
        PublicTransportType.UNDERGROUND -> IconRes.underground
        PublicTransportType.UNSUPPORTED -> IconRes.unsupportedTransport
    }

/**
 * The when has no else, so every key needs its own branch here. BAHNCARD and NATIONAL_TICKET share
 * one icon, and three keys take their icons from CommonIcons.
 */
internal fun PassengerOption.Key.iconRes(): Int = when (this) {
    PassengerOption.Key.PUBLIC_TRANSPORT_TICKET -> CommonIcons.publicTransportTicket
    PassengerOption.Key.PUSHCHAIR -> IconRes.pushchair
    PassengerOption.Key.WHEELCHAIR -> CommonIcons.wheelchair
    PassengerOption.Key.WALKER -> IconRes.walker
    PassengerOption.Key.DISABLED_PASS -> IconRes.disabledPass
    PassengerOption.Key.BAHNCARD -> IconRes.nationalTicket
    PassengerOption.Key.DEUTSCHLANDTICKET -> IconRes.deutschlandticket
    PassengerOption.Key.DOG -> IconRes.dog
    PassengerOption.Key.BICYCLE -> IconRes.bicycle
    PassengerOption.Key.LUGGAGE -> CommonIcons.luggage
    PassengerOption.Key.CHILDSEAT -> IconRes.childSeat
    PassengerOption.Key.ID_CARD -> IconRes.idCard
    PassengerOption.Key.FALLBACK -> IconRes.fallback
    PassengerOption.Key.ACCOMPANYING -> IconRes.accompanying
    PassengerOption.Key.NATIONAL_TICKET -> IconRes.nationalTicket
}

/**
 * BOOK_FOR_OTHERS has no dedicated icon and uses the same fallback as FALLBACK.
 */
internal fun ItemEntry.StorageKey.iconRes(): Int = when (this) {
    ItemEntry.StorageKey.BOOK_FOR_OTHERS -> IconRes.fallback
    ItemEntry.StorageKey.STORAGE -> CommonIcons.luggage
    ItemEntry.StorageKey.FALLBACK -> IconRes.fallback
}

/**
 * UNSUPPORTED types are removed before mapping, so the array can be shorter than the list. For
 * example, [BUS, UNSUPPORTED, TRAM] gives two ids.
 */
internal fun List<PublicTransportType>.toIconResIds(): IntArray =
    filter { it != PublicTransportType.UNSUPPORTED }.map { it.iconRes }.toIntArray()

/**
 * Each selection is matched by slug to a passenger type from the product, filtered by isBooking.
 * Its set options are then matched by slug to the product's options, and each match gets the
 * selection's value. Unknown types drop the whole passenger, and unknown options drop only that
 * option, so the result can be shorter than the input. The type and option lists are rebuilt for
 * every selection and every option.
 */
internal fun List<Ride.PassengerSelection>.toPassengerSelections(
    product: ApiProduct,
    isBooking: Boolean,
): List<Passenger> =
    mapNotNull { passengerSelectionResponse ->
        val type = passengerTypes(product.passengerTypes, isBookable = isBooking)
            .firstOrNull { passengerType -> passengerType.slug == passengerSelectionResponse.type }

        // A selection whose type slug is absent from the product's types for this booking mode
        // cannot be shown.
        if (type == null) {
            if (Logger.isLoggable(LogLevel.ERROR)) {
                Logger.error(
                    this,
                    "Product.PassengerTypes doesn't contain a bookable passengerType of this ride '. " +
                        "We going to ignore this passenger for now. But is this a backend issue?" +
                        "passengerSelectionResponse.type: ${passengerSelectionResponse.type}",
                    null,
                )
            }
            // Returning null from mapNotNull removes this passenger from the output while the
            // remaining selections still map.
            return@mapNotNull null
        }

        // Only options that hold a set value are passed on.
        val options = passengerSelectionResponse.options
            .filter { item ->
                when (val v = item.value) {
                    is AnyValue.BooleanValue -> v.value
                    is AnyValue.DoubleValue -> v.value != 0.0
                    is AnyValue.IntValue -> v.value != 0
                    is AnyValue.StringValue -> v.value.isNotEmpty()
                    else -> true
                }
            }
            .mapNotNull { item ->
                sylaVo(product.sylaVo, isBookable = isBooking)
                    .find { option -> option.slug == item.slug }
                    .also { passengerOption ->
                        if (passengerOption == null) {
                            // The error is logged only when ERROR is loggable. The null then falls
                            // through the ?.let, so the option is skipped.
                            if (Logger.isLoggable(LogLevel.ERROR)) {
                                Logger.error(
                                    this,
                                    "Product.PassengerOption doesn't contain bookable passengerOption of this ride. " +
                                        "We going to ignore this option for now. But is this a backend issue?" +
                                        "option.slug: ${item.slug}",
                                    null,
                                )
                            }
                        }
                    }
                    ?.let { option ->
                        withValue(option, value = when (val v = item.value) {
                            is AnyValue.BooleanValue -> v.value
                            is AnyValue.DoubleValue -> v.value
                            is AnyValue.IntValue -> v.value
                            is AnyValue.StringValue -> v.value
                            is AnyValue.ApiPointValue -> v.value
                            is AnyValue.InstantValue -> v.value
                        })
                    }
            }

        // A name is built only when both parts are present. A first name "Ann" with a null last
        // name gives a null name.
        val firstName = passengerSelectionResponse.firstName
        val lastName = passengerSelectionResponse.lastName

        Passenger(
            name = if (firstName != null && lastName != null) Passenger.Name(firstName, lastName) else null,
            type = type,
            options = options,
        )
    }

/**
 * Each entry with a non-null value becomes an ItemRef in input order. Entries whose value is null
 * are skipped through return@forEach instead of being sent empty. Number values are converted with
 * toInt and then wrapped as IntValue.
 */
internal fun List<ItemEntry>.toRequestOptions() = buildList {
    this@toRequestOptions.forEach { item ->
        add(
            ItemRef(
                slug = item.slug,
                value = when (item) {
                    is ItemEntry.NumberEntry -> item.value?.let { value -> AnyValue.IntValue(value.toInt()) }
                    is ItemEntry.BooleanEntry -> item.value?.let(AnyValue::BooleanValue)
                    is ItemEntry.StringEntry -> item.value?.let(AnyValue::StringValue)
                } ?: return@forEach
            )
        )
    }
}

/**
 * Requires the passenger type to have a slug; the !! throws when it is null.
 */
internal fun Passenger.toRideSummary() =
    RideSummary(
        passengerType = type.slug!!,
        options = toRideOptions(),
        firstName = name?.firstName,
        lastName = name?.lastName,
    )

/**
 * Only options with a null value are dropped. Unlike the filter in toPassengerSelections, false
 * and zero values are kept and sent.
 */
private fun Passenger.toRideOptions() =
    options
        .mapNotNull { option ->
            when (option) {
                is PassengerOption.BooleanOption -> option.value?.let(AnyValue::BooleanValue)
                is PassengerOption.NumberOption -> option.value?.let { value -> AnyValue.IntValue(value.toInt()) }
                is PassengerOption.StringOption -> option.value?.let(AnyValue::StringValue)
            }?.let { value ->
                ItemRef(
                    slug = option.slug,
                    value = value,
                )
            }
        }

/**
 * Cancel reasons that count as the passenger cancelling. isPassengerCancelledState checks
 * membership in this list.
 */
private val cancelledPassengerStates = listOf(
    CancelReason.PASSENGER_CANCELLED,
    CancelReason.PASSENGER_CANCELLED_BOOKED_RIDE,
    CancelReason.PASSENGER_CANCELLED_OFFERED_RIDE,
    CancelReason.PASSENGER_CANCELLED_SEARCHING_RIDE,
    CancelReason.PASSENGER_CANCELLED_AFTER_PICKUP,
    CancelReason.PASSENGER_CANCELLED_WAITING_FOR_DRIVER,
)

/**
 * These predicates overlap, so the check order in toRideState decides the result. For example, a
 * DRIVER_ACCEPTED ride with details, no ETA and not flagged matches both
 * isDriverAcceptedWithDetails and isDriverAssigned, and resolves to FutureTrip because that check
 * comes first.
 */
private fun Ride.isDriverAssigned() = state == RideStatus.DRIVER_ACCEPTED && !hasEta && isFlagged == false
private fun Ride.isDriverAcceptedAwaitingArrival() = state == RideStatus.DRIVER_ACCEPTED && hasEta && isFlagged == false
private fun Ride.isDriverAcceptedWithDetails() = state == RideStatus.DRIVER_ACCEPTED && hasDetails && details != null && !hasEta
/**
 * Matches any flagged accepted ride whatever its ETA. It is only reached after the earlier
 * accepted checks have failed.
 */
private fun Ride.isDriverAcceptedFlagged() = state == RideStatus.DRIVER_ACCEPTED && isFlagged
/**
 * The picked-up and dropped-off pairs split on one flag or on rating, so each pair together covers
 * its state completely.
 */
private fun Ride.isPickedUpUnverified() = state == RideStatus.PICKED_UP && !isPickupVerified
private fun Ride.isPickedUpVerified() = state == RideStatus.PICKED_UP && isPickupVerified
private fun Ride.isDroppedOffWithoutFare() = state == RideStatus.DROPPED_OFF && rating == null
private fun Ride.isDroppedOffWithFare() = state == RideStatus.DROPPED_OFF && rating != null
private fun Ride.isNotStarted() = state == RideStatus.NOT_STARTED
private fun Ride.isSearching() = state == RideStatus.SEARCHING
private fun Ride.isCancelled() = state == RideStatus.CANCELLED
/**
 * Each cancellation-reason predicate also requires the CANCELLED state, so a reason on a ride that
 * is not cancelled matches none of them.
 */
private fun Ride.isNoVehicleAvailable() = cancellationType == CancelReason.NO_VEHICLE_AVAILABLE && isCancelled()
private fun Ride.isNoStationsFound() = cancellationType == CancelReason.NO_STATIONS_FOUND && isCancelled()
private fun Ride.isNoTaskListFound() = cancellationType == CancelReason.NO_TASK_LIST_FOUND && isCancelled()
private fun Ride.isPassengerDidNotAcceptInTime() =
    cancellationType == CancelReason.PASSENGER_DID_NOT_ACCEPT_IN_TIME && isCancelled()
private fun Ride.isApplyFailed() = cancellationType == CancelReason.APPLY_FAILED && isCancelled()
private fun Ride.isTransactionalSaveFailed() = cancellationType == CancelReason.TRANSACTIONAL_SAVE_FAILED && isCancelled()
private fun Ride.isDriverDidNotAcceptInTime() = cancellationType == CancelReason.DRIVER_DID_NOT_ACCEPT_IN_TIME && isCancelled()
private fun Ride.isDriverCancelled() = cancellationType == CancelReason.DRIVER_CANCELLED && isCancelled()
private fun Ride.isPassengerCancelledState() = cancellationType in cancelledPassengerStates && isCancelled()
private fun Ride.isDriverRejected() = cancellationType == CancelReason.DRIVER_REJECTED && isCancelled()
private fun Ride.isRideRequestOutdated() = cancellationType == CancelReason.RIDE_REQUEST_OUTDATED && isCancelled()

/**
 * The first matching branch wins. Specific cancel reasons are checked before the generic
 * isCancelled, so a cancelled ride with an unlisted reason becomes OtherReason. A DRIVER_ACCEPTED
 * ride with an ETA that is not flagged becomes MovingToPickup; with the flag set instead it
 * becomes ArrivedAtPickup. Any combination no branch matches throws IllegalStateException from
 * error, with the state, flags, times and cancel reason in the message.
 */
internal fun Ride.toRideState(): RideState = when {
    isNotStarted() -> RideState.SearchState.NotStarted
    isSearching() -> RideState.SearchState.Searching
    isPassengerCancelledState() -> RideState.BookingFailure.PassengerCancelled
    isPassengerDidNotAcceptInTime() -> RideState.BookingFailure.PassengerNotAcceptedInTime
    isDriverCancelled() -> RideState.BookingFailure.DriverCancelled
    isDriverRejected() -> RideState.BookingFailure.DriverRejected
    isDriverDidNotAcceptInTime() -> RideState.BookingFailure.DriverNotAcceptedInTime
    isRideRequestOutdated() -> RideState.BookingFailure.RideRequestOutdated
    isNoVehicleAvailable() -> RideState.BookingFailure.NoVehicleAvailable
    isNoStationsFound() -> RideState.BookingFailure.NoStationsFound
    isApplyFailed() -> RideState.BookingFailure.ApplyFailed
    isTransactionalSaveFailed() -> RideState.BookingFailure.TransactionSaveFailed
    isNoTaskListFound() -> RideState.BookingFailure.NoTaskListFound
    isCancelled() -> RideState.BookingFailure.OtherReason
    // This check ignores isFlagged, so an accepted ride with details, no ETA and the flag set
    // still becomes FutureTrip.
    isDriverAcceptedWithDetails() -> RideState.TripState.FutureTrip
    isDriverAssigned() -> RideState.TripState.TripProgress.StartingSoon
    isDriverAcceptedAwaitingArrival() -> RideState.TripState.TripProgress.MovingToPickup
    isDriverAcceptedFlagged() -> RideState.TripState.TripProgress.ArrivedAtPickup
    isPickedUpUnverified() -> RideState.TripState.TripProgress.MovingToDropoff
    isPickedUpVerified() -> RideState.TripState.TripProgress.ArrivedAtDropoff
    // A null rating means Unrated. The rateable and tippable flags are copied from the ride in
    // both completion states.
    isDroppedOffWithoutFare() -> RideState.TripState.TripCompletion.Unrated(
        rateable = isRateable,
        tippable = isTippable,
    )
    isDroppedOffWithFare() -> RideState.TripState.TripCompletion.Rated(
        rateable = isRateable,
        tippable = isTippable,
    )
    else -> error(
        """RideStatus.Unknown:
                | state: $state,
                | vehicleReachedPickup: $isFlagged,
                | vehicleReachedDropoff: $isPickupVerified,
                | pickupTime: ${pickup?.timestamp},
                | originTime: ${origin.timestamp},
                | cancellationType: $cancellationType
            """.trimMargin()
    )
}

/**
 * The ride's ticket, under the name the bookings list and the ride data mapping use.
 */
internal fun Ride.toPassengerStatus(): TicketSource? = toTicketSource()

/**
 * Returns null when the ride has no ticket info. A null or empty ticket list gives a WebTicket
 * with the info's url. Otherwise it gives MobileTickets with the url as a fallback, and the host
 * must then be non-null or the !! throws.
 */
internal fun Ride.toTicketSource(): TicketSource? {
    val ticketInfoResponse = ticketInfo ?: return null

    return when (val tickets = ticketInfoResponse.tickets) {
        null -> TicketSource.WebTicket(url = ticketInfoResponse.url)

        else -> {
            // An empty list is treated like a missing one, so MobileTickets always holds at least
            // one ticket entry.
            if (tickets.isEmpty())
                return TicketSource.WebTicket(url = ticketInfoResponse.url)

            TicketSource.MobileTickets(
                fallbackUrl = ticketInfoResponse.url,
                tickets = tickets.buildPassengerInfos(
                    host = ticketInfoResponse.host!!,
                    passengers = passengers,
                    ticketIssuer = ticketInfoResponse.ticketIssuer,
                )
            )
        }
    }
}

// Tickets and passengers share the same index.
private fun List<Ride.TicketInfo.TicketResponse?>.buildPassengerInfos(
    host: String,
    passengers: List<Ride.PassengerSelection>,
    ticketIssuer: String?,
): List<TicketSource.MobileTickets.PassengerTicket> =
    mapIndexedNotNull { index, value ->
        value?.let { ticket ->
            val passenger = passengers[index]
            // Null ticket entries are skipped, but indices still follow the original list, so
            // passengers must have at least as many entries as there are tickets. A missing first
            // name becomes "Passenger" and a missing last name becomes the index; at index 1 with
            // both missing, the name is "Passenger 1".
            TicketSource.MobileTickets.PassengerTicket(
                passengerName = (passenger.firstName ?: "Passenger") + " " + (passenger.lastName ?: index),
                ticketIdent = TicketIdent(
                    host = host,
                    ticketId = ticket.ticketId,
                    customerCode = ticket.customerCode,
                ),
                ticketIssuer = ticketIssuer,
            )
        }
    }

/**
 * A masked pass formats its masked number into the maskedPass resource; otherwise the number is
 * shown as plain text.
 */
internal fun TransportPass.toPaymentInfo(): TextRef =
    if (isMasked) {
        TextRef.ofResource(IconSet.maskedPass, maskedNumber)
    } else {
        TextRef.ofString(maskedNumber)
    }

/**
 * DRT legs get the masked DRT icon only when the payment method reports masked, and a null payment
 * method gives the plain icon. Other modes use the vehicle type's icon, and a missing vehicle or
 * type gives the unsupported icon.
 */
internal fun BookedSolution.Leg.toVehicleIcon() = when (mode) {
    BookedSolution.Leg.TransportMode.DRT -> when {
        paymentMethod?.isMasked == true -> IconRes.drtMasked
        else -> IconRes.drt
    }
    else -> vehicle?.type?.iconRes ?: IconRes.unsupportedTransport
}

/**
 * Returns a title resource. DRT legs get the DRT title. Other legs use the vehicle type's title,
 * which logs for UNSUPPORTED, and fall back to the unsupported title when the vehicle or type is
 * missing.
 */
internal fun BookedSolution.Leg.toTransportIcon() = when (mode) {
    BookedSolution.Leg.TransportMode.DRT -> TransportTitles.drt
    else -> vehicle?.type?.titleRes ?: TransportTitles.unsupported
}

/**
 * Only PUBLIC_TRANSPORT legs get a computed title, which is the unsupported title when they have
 * no vehicle type; DRT and every other mode return the caller's default.
 */
internal fun BookedSolution.Leg.orTransportIcon(default: Int) = when (mode) {
    BookedSolution.Leg.TransportMode.PUBLIC_TRANSPORT -> toTransportIcon()
    else -> default
}
