/*
 * Holds optional trackable events for cluster, marker and info-window interactions.
 */
package prebooking

import analytics.events.Trackable

data class PointOfInterestAnalyticsEvents(
    val clusterItemEvent: Trackable?,
    val markerItemEvent: Trackable?,
    val infoWindowEvent: Trackable?,
)
