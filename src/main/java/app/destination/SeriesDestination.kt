/*
 * Another name for Series; both denote one class.
 */
package app.destination

typealias SeriesDestination = Series
