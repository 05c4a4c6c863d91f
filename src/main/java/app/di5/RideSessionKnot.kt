/*
 * Keeps the ride status knot in step with one ride. Each ride the data repository emits for rideId
 * is mapped, with the session's product list and provider, into a RideResponseChange. The reducer
 * turns that change into an ActivePurchaseState. Every change is followed by a RefreshRoute event,
 * so routing always sees the state the change produced. A missing session or product errors the
 * event source.
 */
package app.di5

import app.bootstrap.SessionRepository
import app.bootstrap.fetchSessionValue
import app.data.repository.DataRepository
import app.display.RideState as Status
import app.display.RideStatus
import app.display.toRideState
import app.model.RideState
import app.state.BookingFlow
import de.halfbit.knot3.CompositeKnot
import de.halfbit.knot3.Effect
import kotlinx.coroutines.rx3.rxSingle

/**
 * The ride status knot's part that follows ride [rideId]: every ride the data repository observes,
 * mapped with its product and the provider of the session (ProductMapperUtil), becomes the screen's
 * ActivePurchaseState with the ride's status; then RideStatusFeature routes the screen for it (RefreshRoute: the rating of a dropped-off ride).
 */
class RideSessionKnot(
    private val sessionRepository: SessionRepository,
    private val rideId: String,
    private val dataRepository: DataRepository,
) : BookingFlow<RideState> {

    /**
     * Registers one prime on the given knot. Its reducer and event source work only as a pair.
     */
    override fun attach(knot: CompositeKnot<RideState>) {
        knot.registerPrime<Any, Any> {
            changes {
                // For an active state, this replaces status and ride data and keeps the rest. For
                // an invalid state, it builds a new active state that keeps its rideMode and
                // positionData.
                reduce<RideResponseChange> { change ->
                    val state = this
                    // The `when` is exhaustive over the two RideState kinds, so any new kind must
                    // be handled here.
                    Effect.WithAction(
                        when (state) {
                            is RideState.ActivePurchaseState -> state.copy(rideStatus = change.rideStatus, rideData = change.rideData)
                            is RideState.InvalidPurchaseState ->
                                RideState.ActivePurchaseState(change.rideStatus, change.rideData, state.rideMode, positionData = state.positionData)
                        },
                    )
                }
            }
            events {
                source {
                    // concatMapSingle maps rides one at a time in order, so a slow session fetch
                    // cannot let a later ride overtake an earlier one.
                    dataRepository.observe(rideId).concatMapSingle { ride ->
                        rxSingle {
                            // A null session throws inside rxSingle and becomes an error of the
                            // event stream.
                            val bootstrap = requireNotNull(sessionRepository.fetchSessionValue()) { "No session for ride $rideId" }
                            // `first` throws NoSuchElementException when no session product
                            // matches the ride's productId.
                            val product = bootstrap.products.first { it.id == ride.productId }
                            // Example: a ride in MovingToPickup becomes a change with
                            // RideStatus.TripState.TripProgress.MovingToPickup, which the
                            // following RefreshRoute then routes on.
                            RideResponseChange(ride.toRideState().toRideStatus(), ProductMapperUtil.map(ride, product, bootstrap.provider))
                        }
                    }.concatMapIterable { listOf(it, RefreshRoute) }
                }
            }
        }
    }

    /** The ride mapper's state as the ride status screens name it. */
    private fun Status.toRideStatus(): RideStatus = when (this) {
        // Maps each state one-to-one by name. An Unrated completion keeps rateable and tippable,
        // while Rated always passes false as its first flag.
        Status.SearchState.NotStarted -> RideStatus.SearchState.NotStarted
        Status.SearchState.Searching -> RideStatus.SearchState.Searching
        Status.BookingFailure.ApplyFailed -> RideStatus.BookingFailure.ApplyFailed
        Status.BookingFailure.DriverCancelled -> RideStatus.BookingFailure.DriverCancelled
        Status.BookingFailure.DriverNotAcceptedInTime -> RideStatus.BookingFailure.DriverNotAcceptedInTime
        Status.BookingFailure.DriverRejected -> RideStatus.BookingFailure.DriverRejected
        Status.BookingFailure.NoStationsFound -> RideStatus.BookingFailure.NoStationsFound
        Status.BookingFailure.NoTaskListFound -> RideStatus.BookingFailure.NoTaskListFound
        Status.BookingFailure.NoVehicleAvailable -> RideStatus.BookingFailure.NoVehicleAvailable
        Status.BookingFailure.OtherReason -> RideStatus.BookingFailure.OtherReason
        Status.BookingFailure.PassengerCancelled -> RideStatus.BookingFailure.PassengerCancelled
        Status.BookingFailure.PassengerNotAcceptedInTime -> RideStatus.BookingFailure.PassengerNotAcceptedInTime
        Status.BookingFailure.RideRequestOutdated -> RideStatus.BookingFailure.RideRequestOutdated
        Status.BookingFailure.TransactionSaveFailed -> RideStatus.BookingFailure.TransactionSaveFailed
        Status.TripState.FutureTrip -> RideStatus.TripState.FutureTrip
        Status.TripState.TripProgress.StartingSoon -> RideStatus.TripState.TripProgress.StartingSoon
        Status.TripState.TripProgress.MovingToPickup -> RideStatus.TripState.TripProgress.MovingToPickup
        Status.TripState.TripProgress.ArrivedAtPickup -> RideStatus.TripState.TripProgress.ArrivedAtPickup
        Status.TripState.TripProgress.MovingToDropoff -> RideStatus.TripState.TripProgress.MovingToDropoff
        Status.TripState.TripProgress.ArrivedAtDropoff -> RideStatus.TripState.TripProgress.ArrivedAtDropoff
        is Status.TripState.TripCompletion.Unrated -> RideStatus.TripState.TripCompletion.Unrated(rateable, tippable)
        is Status.TripState.TripCompletion.Rated -> RideStatus.TripState.TripCompletion.Rated(false, tippable)
    }
}
