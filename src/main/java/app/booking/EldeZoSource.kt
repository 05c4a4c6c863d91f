package app.booking

interface EldeZoSource {
    /**
     * Success returns the series id; Failure gives no cause.
     */
    sealed interface EldeZoResult {
        data class Success(val eldeZoId: String) : EldeZoResult
        data object Failure : EldeZoResult
    }

    suspend fun fetchRides(eldeZoId: String, locations: List<Any>): EldeZoResult
}
