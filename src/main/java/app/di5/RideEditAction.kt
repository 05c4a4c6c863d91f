/*
 * Closed set of ride edit actions, with passenger editing as its one case.
 */
package app.di5

sealed class RideEditAction {
    data object EditPassengers : RideEditAction()
}
