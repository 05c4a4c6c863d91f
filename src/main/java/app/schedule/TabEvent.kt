package app.schedule

/**
 * The events of the tabbed stations content.
 */
typealias TabEvent = StationsEvent
