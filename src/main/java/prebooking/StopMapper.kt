/*
 * Stateless helpers that map booking and point-of-interest data to map values. It finds the
 * selected point of interest and gives the trip point for the current booking step. It also picks
 * the analytics event for a tapped point-of-interest type at origin or destination, and builds the
 * cluster item used to draw a point on the map. Each public function delegates to a private one of
 * the same purpose and keeps no state between calls.
 */
package prebooking

import analytics.events.PrefixedAnalyticsEvent
import analytics.events.SetRouteDestOtherCtaTap
import analytics.events.SetRouteDestRestaurantCtaTap
import analytics.events.SetRouteDestSetBusCtaTap
import analytics.events.SetRouteDestSetCoffeeCtaTap
import analytics.events.SetRouteDestSetDrugStoreCtaTap
import analytics.events.SetRouteDestSetGroceryCtaTap
import analytics.events.SetRouteDestSetHospitalCtaTap
import analytics.events.SetRouteDestSetHotelCtaTap
import analytics.events.SetRouteDestSetStationCtaTap
import analytics.events.SetRouteDestSetTrainCtaTap
import analytics.events.SetRouteDestSetTramCtaTap
import analytics.events.SetRouteDestSetWinebarCtaTap
import analytics.events.SetRouteDestStationCtaTap
import analytics.events.SetRouteOriginRestaurantCtaTap
import analytics.events.SetRouteOriginSetBusCtaTap
import analytics.events.SetRouteOriginSetCoffeeCtaTap
import analytics.events.SetRouteOriginSetDrugStoreCtaTap
import analytics.events.SetRouteOriginSetGroceryCtaTap
import analytics.events.SetRouteOriginSetHospitalCtaTap
import analytics.events.SetRouteOriginSetHotelCtaTap
import analytics.events.SetRouteOriginSetOtherCtaTap
import analytics.events.SetRouteOriginSetStationCtaTap
import analytics.events.SetRouteOriginSetTrainCtaTap
import analytics.events.SetRouteOriginSetTramCtaTap
import analytics.events.SetRouteOriginSetWinebarCtaTap
import analytics.events.SetRouteOriginStationCtaTap
import app.booking.model.BookingState2
import app.booking.model.PointsOfInterestData
import app.display.TripPoint
import app.poi.PointOfInterest
import pointofinterest.PointOfInterestClusterItem

internal object StopMapper {

    fun findStop(data: PointsOfInterestData): PointOfInterest? = findMatchingStop(data)

    fun toDirection(step: BookingState2): TripPoint? = directionOf(step)

    fun iconFor(type: PointOfInterest.PoiType, step: BookingState2.Step): PrefixedAnalyticsEvent? =
        stopIcon(type, step)

    fun toMapStop(poi: PointOfInterest): PointOfInterestClusterItem = mapStopOf(poi)

    /**
     * Returns the first location whose id equals selectedPointOfInterestId. It returns null when
     * the list is empty or no id matches.
     */
    private fun findMatchingStop(data: PointsOfInterestData): PointOfInterest? =
        data.allLocations.find { it.id == data.selectedPointOfInterestId }

    /**
     * Origin maps to Departure and Destination to Arrival; any other BookingState2 gives null, so
     * callers must handle a missing trip point.
     */
    private fun directionOf(step: BookingState2): TripPoint? = when (step) {
        is BookingState2.Origin -> TripPoint.Departure
        is BookingState2.Destination -> TripPoint.Arrival
        else -> null
    }

    /**
     * Uses a two-level lookup: the step picks the origin or destination table, then the type picks
     * the event. For example, HOTEL at DESTINATION yields SetRouteDestSetHotelCtaTap.INSTANCE. The
     * inner when blocks have no else and are used as expressions, so the compiler requires them to
     * cover every PoiType. A new type cannot be added without an entry in both tables.
     */
    private fun stopIcon(type: PointOfInterest.PoiType, step: BookingState2.Step): PrefixedAnalyticsEvent? =
        when (step) {
            // In the origin table, SHARING_STATION and STATION map to different events:
            // SetRouteOriginStationCtaTap and SetRouteOriginSetStationCtaTap.
            BookingState2.Step.ORIGIN -> when (type) {
                PointOfInterest.PoiType.DRUGSTORE -> SetRouteOriginSetDrugStoreCtaTap
                PointOfInterest.PoiType.COFFEE -> SetRouteOriginSetCoffeeCtaTap
                PointOfInterest.PoiType.WINEBAR -> SetRouteOriginSetWinebarCtaTap
                PointOfInterest.PoiType.RESTAURANT -> SetRouteOriginRestaurantCtaTap
                PointOfInterest.PoiType.HOSPITAL -> SetRouteOriginSetHospitalCtaTap
                PointOfInterest.PoiType.GROCERYSTORE -> SetRouteOriginSetGroceryCtaTap
                PointOfInterest.PoiType.HOTEL -> SetRouteOriginSetHotelCtaTap.INSTANCE
                PointOfInterest.PoiType.STATION -> SetRouteOriginSetStationCtaTap
                PointOfInterest.PoiType.TRAM -> SetRouteOriginSetTramCtaTap
                PointOfInterest.PoiType.BUS -> SetRouteOriginSetBusCtaTap
                PointOfInterest.PoiType.TRAIN -> SetRouteOriginSetTrainCtaTap
                PointOfInterest.PoiType.SHARING_STATION -> SetRouteOriginStationCtaTap
                PointOfInterest.PoiType.OTHER -> SetRouteOriginSetOtherCtaTap.INSTANCE
            }

            // This table mirrors the origin table type for type, with Dest events in place of
            // Origin events.
            BookingState2.Step.DESTINATION -> when (type) {
                PointOfInterest.PoiType.DRUGSTORE -> SetRouteDestSetDrugStoreCtaTap
                PointOfInterest.PoiType.COFFEE -> SetRouteDestSetCoffeeCtaTap
                PointOfInterest.PoiType.WINEBAR -> SetRouteDestSetWinebarCtaTap
                PointOfInterest.PoiType.RESTAURANT -> SetRouteDestRestaurantCtaTap
                PointOfInterest.PoiType.HOSPITAL -> SetRouteDestSetHospitalCtaTap.INSTANCE
                PointOfInterest.PoiType.GROCERYSTORE -> SetRouteDestSetGroceryCtaTap
                PointOfInterest.PoiType.HOTEL -> SetRouteDestSetHotelCtaTap.INSTANCE
                PointOfInterest.PoiType.STATION -> SetRouteDestSetStationCtaTap
                PointOfInterest.PoiType.TRAM -> SetRouteDestSetTramCtaTap
                PointOfInterest.PoiType.BUS -> SetRouteDestSetBusCtaTap
                PointOfInterest.PoiType.TRAIN -> SetRouteDestSetTrainCtaTap
                PointOfInterest.PoiType.SHARING_STATION -> SetRouteDestStationCtaTap
                PointOfInterest.PoiType.OTHER -> SetRouteDestOtherCtaTap
            }

            else -> null
        }

    /**
     * Copies the id, point, type and two address fields into a new cluster item; no other
     * PointOfInterest fields are carried over.
     */
    private fun mapStopOf(poi: PointOfInterest): PointOfInterestClusterItem =
        PointOfInterestClusterItem(
            pointOfInterestId = poi.id,
            point = poi.point,
            locationName = poi.address.locationName,
            formattedStreet = poi.address.formattedStreet,
            type = poi.type,
        )
}
