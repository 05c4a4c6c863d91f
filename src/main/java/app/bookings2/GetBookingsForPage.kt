/*
 * Loads one page of ride bookings for a filter and turns it into a BookingState. invoke first
 * needs a successful session bootstrap, because its product list is used to resolve each ride's
 * product and its features. It then requests the rides and maps each request error to a failure
 * state carrying a message where one exists. On success it checks once for a current ride and
 * builds one RideBooking per ride, in response order. Each booking's menu actions depend on the
 * current ride, the product features and the ride's own fields.
 */
package app.bookings2

import app.bookings.list.RideBooking
import app.bookings.list.RideBooking.RideCancelledBy
import app.bookings.list.RideBookingActions
import app.bookings.list.RideBookingActions.Action.Cancel
import app.bookings.list.RideBookingActions.Action.Details
import app.bookings.list.RideBookingActions.Action.Help
import app.bookings.list.RideBookingActions.Action.Invoice
import app.bookings.list.RideBookingActions.Action.Share
import app.bookings.list.RideBookingActions.Action.Support
import app.bookings.list.RideBookingActions.Action.Ticket
import app.bookings2.BookingPageLoader.BookingState
import app.bootstrap.SessionRepository
import app.display.toPassengerStatus
import app.display.toPaymentState
import app.net.parseErrorCode
import app.net.logError
import app.resources.AppResourceIds
import app.result.Result
import app.text.TextRef
import com.dormeria.lib.api.v1.models.ApiProduct
import api.models.ApiRideFilterType
import api.models.CancelReason
import api.models.Ride
import api.models.RideStatus
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlin.time.Instant
import logging.LogLevel
import logging.Logger
import ride.CurrentRideSource
import api.response.RequestError
import ridelist.ResponseBody2
import ridelist.meta
import ridelist.rides
import network.RideService

class GetBookingsForPage(
    private val rideService: RideService,
    private val bootstrapRepository: SessionRepository,
    private val getCurrentRideAction: CurrentRideSource,
    private val bookingValidator: BookingValidator,
) : BookingPageLoader {

    override suspend fun invoke(page: Int, filter: ApiRideFilterType): BookingState {
        // A session error returns through BookingStateMapper before any ride request is made.
        val products = when (val bootstrap = bootstrapRepository.fetchBootstrap()) {
            is SessionRepository.SessionResult.SessionError -> return BookingStateMapper.toPresentation(bootstrap)

            is SessionRepository.SessionResult.Success -> bootstrap.bootstrap.products
        }

        val result = rideService.fetchRides(filter, page)
        if (result is Result.Failure) {
            when (val error = result.error) {
                is RequestError.ApiError -> logError(error) { "Failed to fetch rides list" }.also {
                    // The return inside also ends invoke after logging, with the parsed error code
                    // as the failure message.
                    return BookingState.Failure(error.parseErrorCode())
                }

                is RequestError.ConnectivityError -> {
                    if (Logger.isEnabled(LogLevel.WARN)) {
                        Logger.warn(this, "Connectivity error. Failed to fetch rides list", error.throwable)
                    }
                    // Connectivity errors get a fixed resource message, while generic errors below
                    // get a null message.
                    return BookingState.Failure(TextRef.ofResource(AppResourceIds.connectivityErrorMessage))
                }

                is RequestError.GenericError -> {
                    if (Logger.isEnabled(LogLevel.ERROR)) {
                        Logger.error(this, "Failed to fetch rides list", error.throwable)
                    }
                    return BookingState.Failure(null)
                }
            }
        }

        // Each failure branch above returns, so only a success reaches this cast.
        result as Result.Success
        // The current ride is looked up once per page, and the answer is shared by the action sets
        // of all rides on it.
        val hasCurrentRide = getCurrentRideAction() != null
        // Missing meta is only logged; the page is still built and treated as the last one.
        if (result.meta == null) {
            if (Logger.isEnabled(LogLevel.WARN)) {
                Logger.warn(this, "The result is missing meta data. result: $result", null)
            }
        }

        return buildPage(
            body = result.data,
            page = page,
            products = products,
            hasCurrentRide = hasCurrentRide,
            isLastPage = result.meta?.lastPage ?: true,
            filter = filter,
        )
    }

    private fun buildPage(
        body: ResponseBody2,
        page: Int,
        products: List<ApiProduct>,
        hasCurrentRide: Boolean,
        isLastPage: Boolean,
        filter: ApiRideFilterType,
    ): BookingState.Success {
        val bookings = body.rides.map { ride ->
            val product = products.find { it.id == ride.productId }!!
            // The public transport ticket reminder is passed on only under the ACTIVE filter;
            // other filters always get false.
            RideBooking(
                rideId = ride.id,
                eldeZoId = ride.eldeZoId,
                pickup = ride.pickup,
                origin = ride.origin,
                destination = ride.destination,
                payment = ride.toPaymentState(),
                product = product,
                moreOptions = buildActions(ride, hasCurrentRide, product, products),
                cancelledBy = resolveStatus(ride),
                showPublicTransportTicketRequiredReminder =
                    filter == ApiRideFilterType.ACTIVE && ride.showPublicTransportTicketRequiredReminder,
            )
        }

        return BookingState.Success(
            rideBookings = bookings,
            page = page,
            isLastPage = isLastPage,
        )
    }

    private fun buildActions(
        ride: Ride,
        hasCurrentRide: Boolean,
        product: ApiProduct,
        products: List<ApiProduct>,
    ): Set<RideBookingActions.Action> = buildSet {
        if (!isValidForAllProducts(ride, products)) return@buildSet

        // Ticket, Invoice, Receipt, Support and Share are offered only while there is no current
        // ride, whereas Details, Help and Cancel below do not depend on it.
        if (!hasCurrentRide) {
            add(Ticket(ride.id))
            add(Invoice(ride.id))

            // A receipt action is added only when the ride yields a passenger status.
            ride.toPassengerStatus()?.let {
                add(RideBookingActions.Action.Receipt(it))
            }

            if (product.features.prebookingUiAssistance) {
                add(Support(ride.id))

                // Share needs both the product's prebooking assistance feature and a pending
                // change.
                if (ride.hasPendingChange()) {
                    add(Share(ride.id))
                }
            }
        }

        // Details and Help are added only when the ride has a details URL or an eldeZoId
        // respectively.
        ride.detailsUrl?.let { add(Details(it)) }
        ride.eldeZoId?.let { add(Help(it)) }
        if (ride.isCancellable) add(Cancel(ride.id))
    }

    private fun isValidForAllProducts(ride: Ride, products: List<ApiProduct>): Boolean {
        return products.none { product ->
            bookingValidator.isValid(ride, product)
        }
    }

    /**
     * The operator cancel reason is checked first: a CANCELLED ride with reason OPERATOR_CANCELLED
     * gives OPERATOR, a CANCELLED ride with another reason gives UNKNOWN, and any other ride gives
     * null.
     */
    private fun resolveStatus(ride: Ride): RideCancelledBy? =
        when {
            ride.cancelReason == CancelReason.OPERATOR_CANCELLED -> RideCancelledBy.OPERATOR
            ride.status == RideStatus.CANCELLED -> RideCancelledBy.UNKNOWN
            else -> null
        }

    /**
     * True when the origin or the destination timestamp lies more than seven days ahead, e.g. a
     * destination eight days out; missing timestamps count as false.
     */
    private fun Ride.hasPendingChange(): Boolean =
        arrayOf(origin.timestamp, destination.timestamp).any { it?.isBeyondSevenDays() ?: false }

    /**
     * Compares against the current clock on every call, so the same ride can change answer over
     * time.
     */
    private fun Instant.isBeyondSevenDays(): Boolean = this > Clock.System.now() + 7.days
}
