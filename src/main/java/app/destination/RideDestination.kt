/*
 * Another name for RideStatusDestination; both denote one class.
 */
package app.destination

typealias RideDestination = RideStatusDestination
