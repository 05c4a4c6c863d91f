/*
 * Turns a product and a booking-time selection into a ride inquiry, sends it through RideService,
 * and maps the reply to an availability result or a failure Status. The request has a departure
 * leg and an arrival leg, each built from the selection's location, if any, and the lounge time
 * for that trip point. unwrap passes the outcome to one of four handlers: a response, an API
 * error, a connectivity error or a generic error. A response whose passengers carry a passenger
 * type becomes an InvalidResult; otherwise it becomes a ValidResult with the product's booking
 * constraints.
 */
package app.booking

import api.response.RequestError
import api.models.RideInquiryRequest
import api.models.RideInquiryResponse
import network.RideService
import app.booking.model.Assistance
import app.display.TripPoint
import app.display.findTimeAtLounge
import app.display.toBookingConstraints
import app.failure.FailureFactory
import app.net.logError
import app.net.parseErrorCode
import app.net.unwrap
import app.poi.PoiLocation
import app.result.Result
import app.status.Status
import app.result.success
import com.dormeria.lib.api.v1.models.ApiProduct
import kotlin.time.Instant
import logging.LogLevel
import logging.Logger

class RideInquiryLoader(private val rideService: RideService) : AvailabilityService {
    override suspend fun fetchAvailability(
        product: ApiProduct,
        selection: AvailabilityService.BookingTimeSelection,
    ): Result<AvailabilityService.AvailabilityResult, Status> {
        // requiresFixedStation decides whether each leg's station id is sent.
        val request = buildRideRequest(selection, product.id, product.requiresFixedStation)
        return rideService
            .inquireRide(request)
            .unwrap(
                { buildRideInquiryResult(product, it) },
                { mapInquiryError(it) },
                { logInquiryWarning(it) },
                { logInquiryError(it) },
            )
    }

    private fun buildRideRequest(
        selection: AvailabilityService.BookingTimeSelection,
        productId: String,
        stationsEnabled: Boolean
    ) = RideInquiryRequest(
        product = productId,
        departure = buildLegDetails(
            departureLegInfo(selection),
            findTimeAtLounge(selection.bookingTime, TripPoint.Departure),
            stationsEnabled
        ),
        arrival = buildLegDetails(
            arrivalLegInfo(selection),
            findTimeAtLounge(selection.bookingTime, TripPoint.Arrival),
            stationsEnabled
        ),
        preBooking = null
    )

    /**
     * A null location gives a leg whose only possible value is its time. County is sent in the
     * province field. The station id is dropped unless stationsEnabled is true.
     */
    private fun buildLegDetails(
        location: PoiLocation.AddressLocation?,
        time: Instant?,
        stationsEnabled: Boolean
    ) = RideInquiryRequest.Leg(
        lat = location?.point?.latitude,
        lng = location?.point?.longitude,
        locationName = location?.locationName,
        streetName = location?.streetName,
        houseNumber = null,
        postalCode = location?.postalCode,
        city = location?.city,
        province = location?.county,
        country = location?.country,
        time = time,
        station = location?.stationId.takeIf { stationsEnabled }
    )

    /**
     * OriginSelection and DestinationSelection both use their origin for departure; TimeSelection
     * sends no departure location.
     */
    private fun departureLegInfo(selection: AvailabilityService.BookingTimeSelection) = when (selection) {
        is AvailabilityService.BookingTimeSelection.TimeSelection -> null
        is AvailabilityService.BookingTimeSelection.DestinationSelection -> selection.origin
        is AvailabilityService.BookingTimeSelection.OriginSelection -> selection.origin
    }

    /**
     * Only DestinationSelection supplies an arrival location, so an origin-only selection sends
     * just the arrival time.
     */
    private fun arrivalLegInfo(selection: AvailabilityService.BookingTimeSelection) = when (selection) {
        is AvailabilityService.BookingTimeSelection.TimeSelection -> null
        is AvailabilityService.BookingTimeSelection.DestinationSelection -> selection.destination
        is AvailabilityService.BookingTimeSelection.OriginSelection -> null
    }

    private fun buildRideInquiryResult(
        product: ApiProduct,
        inquiry: RideInquiryResponse
    ): Result<AvailabilityService.AvailabilityResult, Status> {
        // One passenger with a non-null type is enough to produce InvalidResult. An empty
        // passenger list gives ValidResult.
        return success(inquiry.passengers.any { it.passengerType != null }.let { newBooking ->
            if (newBooking) inquiry.toNewRideResult()
            else inquiry.toExistingRideResult(product)
        })
    }

    /**
     * The error is logged first. A parsed error code maps to a specific failure through
     * FailureFactory.failureFor; if no code can be parsed, it maps to the generic failure.
     */
    private fun mapInquiryError(error: RequestError.ApiError) = error
        .also { logError(it) { "Ride inquiry failed" } }
        .parseErrorCode()
        ?.let { FailureFactory.failureFor(it) }
        ?: FailureFactory.genericFailure()

    /**
     * Connectivity problems log at WARN and become a silent failure, unlike generic errors, which
     * log at ERROR and become a generic failure.
     */
    private fun logInquiryWarning(warning: RequestError.ConnectivityError) = warning
        .also { if (Logger.isEnabled(LogLevel.WARN)) Logger.warn(this, "Ride inquiry failed", it.throwable) }
        .let { FailureFactory.silentFailure() }

    private fun logInquiryError(exception: RequestError.GenericError) = exception
        .also { if (Logger.isEnabled(LogLevel.ERROR)) Logger.error(this, "Ride inquiry failed", it.throwable) }
        .let { FailureFactory.genericFailure() }

    /**
     * Carries the server's next availability and one assistance per passenger.
     */
    private fun RideInquiryResponse.toNewRideResult() = AvailabilityService.AvailabilityResult.InvalidResult(
        nextAvailability = availability.nextAvailability,
        assistances = passengers.map { it.toAssistance() }
    )

    /**
     * The area comes from the response, while the constraints come from the product, not from the
     * reply.
     */
    private fun RideInquiryResponse.toExistingRideResult(product: ApiProduct) = AvailabilityService.AvailabilityResult.ValidResult(
        area = validity.area,
        constraints = product.toBookingConstraints(),
        assistances = passengers.map { it.toAssistance() }
    )

    /**
     * A missing title or text becomes an empty string; url is passed on unchanged.
     */
    private fun RideInquiryResponse.Passenger.toAssistance() = Assistance(title.orEmpty(), text.orEmpty(), url)
}
