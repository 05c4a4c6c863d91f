/*
 * Another name for DestinationSearch; both denote one class.
 */
package app.destination

typealias SearchDestination = DestinationSearch
