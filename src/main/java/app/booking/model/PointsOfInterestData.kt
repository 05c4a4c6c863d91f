package app.booking.model

/**
 * Consisting of Points Of Interest and Stations.
 */
data class PointsOfInterestData(
    val pointsOfInterest: List<PointOfInterest> = emptyList(),
    val stations: List<Station> = emptyList(),
    val selectedPointOfInterestId: String? = null
) {

    /**
     * Points of interest come first, then stations. The list is rebuilt on every read.
     */
    val allLocations
        get() = pointsOfInterest + stations

}
