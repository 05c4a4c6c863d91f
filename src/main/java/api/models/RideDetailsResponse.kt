package api.models

import app.time.Timestamp
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A ride series: a base ride repeated on additional dates, with one result per date once the
 * backend has processed it.
 */
@Serializable
@SerialName("com.dormeria.passenger.api.models.ApiRideSeries")
data class RideDetailsResponse(
    val id: String,
    @SerialName("base_ride_id") val baseRideId: String,
    @SerialName("additional_dates") val additionalDates: List<LocalDate> = emptyList(),
    @SerialName("processing_finished_at") val processingFinishedAt: Timestamp? = null,
    val rides: List<Ride> = emptyList(),
    val results: List<Result> = emptyList(),
) {
    val seriesId: String get() = id

    /** The series id, as the series loader reads it. */
    val eldeZoId: String get() = id

    @Serializable
    data class Result(
        val processed: Boolean,
        @SerialName("ride_date") val rideDate: LocalDate,
        @SerialName("ride_id") val rideId: String? = null,
        @SerialName("ride_create_success") val rideCreateSuccess: Boolean? = null,
        @SerialName("ride_create_error_code") val rideCreateErrorCode: String? = null,
        @SerialName("booking_success") val bookingSuccess: Boolean? = null,
        @SerialName("booking_error_code") val bookingErrorCode: String? = null,
    )
}

/**
 * The series list returns the same model.
 */
typealias EldeZoResponse = RideDetailsResponse
