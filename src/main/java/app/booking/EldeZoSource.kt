package app.booking

import kotlinx.datetime.LocalDate

interface EldeZoSource {
    /**
     * Success returns the series id; Failure gives no cause.
     */
    sealed interface EldeZoResult {
        data class Success(val eldeZoId: String) : EldeZoResult
        data object Failure : EldeZoResult
    }

    suspend fun fetchRides(eldeZoId: String, additionalDates: List<String>): EldeZoResult

    /**
     * fetchRides under the booking presenter's name: the series is created from the base ride and
     * its additional dates, sent as ISO dates (yyyy-MM-dd).
     */
    suspend fun execute(baseRideId: String, additionalDates: List<LocalDate>): EldeZoResult =
        fetchRides(baseRideId, additionalDates.map { it.toString() })
}
