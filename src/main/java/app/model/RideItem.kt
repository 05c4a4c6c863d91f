package app.model

/**
 * An item pushed through the ride screen's signaler: the ride's scenes (ride information, routes
 * and the like) travel as [Scene]s.
 */
typealias RideItem = Scene
