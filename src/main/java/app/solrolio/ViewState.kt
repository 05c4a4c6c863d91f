/*
 * Gathers the map's viewport, button visibility, product and service areas, points of interest,
 * user location, centre pin, markers, tracks and analytics events into one immutable snapshot. As
 * a data class, it compares field by field, so a copy() with a changed field is unequal to the
 * original.
 */
package app.solrolio

import app.display.TripPoint
import app.geo.GeoPoint
import app.poi.CameraUpdate
import kotlinx.collections.immutable.ImmutableList
import prebooking.AnalyticsEventWrapper
import prebooking.AreaToShow
import prebooking.PointOfInterestAnalyticsEvents
import prebooking.PointOfInterestInfoWindowData
import prebooking.SelectedProductArea

/**
 * Several lists are typed ImmutableList<*>, leaving element types open. Nullable fields may be
 * absent, but every non-null list must be supplied, possibly empty.
 */
internal data class ViewState(
    val mapViewport: CameraUpdate,
    val isMapDraggingEnabled: Boolean,
    val isMenuButtonAvailable: Boolean,
    val isBackButtonVisible: Boolean,
    val menuButtonNotificationDotVisible: Boolean,
    val analyticsEvents: AnalyticsEventWrapper,
    val productMarkers: ImmutableList<*>?,
    val selectedProductArea: SelectedProductArea?,
    val drtArea: ImmutableList<*>,
    val intermodalArea: AreaToShow?,
    val pois: ImmutableList<*>,
    val poiStations: ImmutableList<*>,
    val poiInfoWindowData: PointOfInterestInfoWindowData?,
    val poiAnalyticsEvents: PointOfInterestAnalyticsEvents,
    val userLocation: GeoPoint?,
    val mapCenterPin: TripPoint?,
    val mapCenterPinLift: Boolean,
    val serviceAreaErrorBubbleVisible: Boolean,
    val markersInfo: ImmutableList<*>,
    val tracks: ImmutableList<*>,
)
