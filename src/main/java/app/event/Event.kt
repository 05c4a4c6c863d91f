package app.event

import analytics.events.Trackable

/**
 * The analytics event a dialog button tracks when tapped.
 */
typealias Event = Trackable
