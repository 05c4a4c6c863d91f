/*
 * Holds points of interest and stations, which share the same type, plus the id of the selected
 * one if any.
 */
package app.booking.model

import app.poi.PointOfInterest
import app.poi.PointOfInterest as Station

/**
 * Consisting of Points Of Interest and Stations.
 */
data class PointsOfInterestData(
    val pointsOfInterest: List<PointOfInterest> = emptyList(),
    val stations: List<Station> = emptyList(),
    val selectedPointOfInterestId: String? = null
) {

    /**
     * Lists points of interest before stations; an item in both lists appears twice.
     */
    val allLocations
        get() = pointsOfInterest + stations

}
