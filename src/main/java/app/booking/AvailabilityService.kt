/*
 * Declares how to check whether a product can be booked at a chosen time, given that time alone,
 * with an origin, or with an origin and a destination. A call yields a Status failure or one of
 * two results. A ValidResult carries the area, the constraints and the assistances. An
 * InvalidResult carries the next available time.
 */
package app.booking

import api.models.AreaDescriptor
import app.booking.model.Assistance
import app.constraints.BookingConstraints
import app.display.DepartureTime
import app.poi.PoiLocation
import app.result.Result
import app.status.Status
import app.time.Timestamp
import com.dormeria.lib.api.v1.models.ApiProduct

interface AvailabilityService {
    suspend fun fetchAvailability(
        product: ApiProduct,
        selection: BookingTimeSelection,
    ): Result<AvailabilityResult, Status>

    sealed interface AvailabilityResult {
        data class ValidResult(
            val area: AreaDescriptor?,
            val constraints: BookingConstraints?,
            val assistances: List<Assistance>,
        ) : AvailabilityResult {
            /** The assistances, as notices to show. */
            val notices: List<Assistance>
                get() = assistances
        }

        // Returned when booking is not possible; nextAvailability may be null, and assistances
        // still travel with it.
        data class InvalidResult(
            val nextAvailability: Timestamp?,
            val assistances: List<Assistance>,
        ) : AvailabilityResult
    }

    /**
     * Every subtype carries the booking time: OriginSelection adds an origin, and
     * DestinationSelection adds both an origin and a destination.
     */
    sealed class BookingTimeSelection {
        abstract val bookingTime: DepartureTime

        data class TimeSelection(
            override val bookingTime: DepartureTime,
        ) : BookingTimeSelection()

        data class DestinationSelection(
            override val bookingTime: DepartureTime,
            val origin: PoiLocation.AddressLocation,
            val destination: PoiLocation.AddressLocation,
        ) : BookingTimeSelection()

        data class OriginSelection(
            override val bookingTime: DepartureTime,
            val origin: PoiLocation.AddressLocation,
        ) : BookingTimeSelection()
    }
}
