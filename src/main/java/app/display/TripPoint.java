/*
 * Names the two ends of a trip: departure and arrival.
 */
package app.display;

public enum TripPoint {
    Departure,
    Arrival;
}
