/*
 * Bundles optional trackable events for the menu, position and back buttons.
 */
package prebooking

import analytics.events.Trackable

internal data class AnalyticsEventWrapper(
    val menuFabTapEvent: Trackable?,
    val positionFabTapEvent: Trackable?,
    val backFabTapEvent: Trackable?
)
