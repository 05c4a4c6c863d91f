/*
 * Keeps an active ride's booking state in step with live ride data from the repository. The events
 * source watches the knot's state. When an active ride enters a ride-request or offers step, or
 * changes step or ride ID, it switches to observing that ride and turns each response into an
 * UpdateRide action. The reducer then either replaces the held ride data or resets the booking
 * state and emits a follow-up action. It resets when needsUpdate finds a failure or a change in
 * bookability.
 */
package prebooking

import app.booking.model.BookingState
import app.booking.model.BookingState2
import app.booking.model.ItemChecks
import app.booking.model.PermissionState
import app.booking.model.RideData
import app.booking.model.EldeZo
import app.booking.ui.RideMappers
import app.convert.LocationUtils
import app.convert.MapStateKt
import app.data.repository.DataRepository
import app.state.BookingFlow
import de.halfbit.knot3.CompositeKnot

class RideUpdateFeature(
    private val rideObserver: DataRepository
) : BookingFlow<PermissionState> {

    /**
     * The only action; it carries ride data already mapped with the product taken from the state.
     */
    sealed class RideAction {
        data class UpdateRide(val rideData: RideData) : RideAction()
    }

    override fun register(knot: CompositeKnot<PermissionState>) {
        knot.registerPrime<RideAction, Any> {
            changes {
                // Handled only while the state is ActiveRideState; each branch resets and emits an
                // action, stores the new ride data without an action, or leaves the state
                // unchanged.
                reduce<RideAction.UpdateRide> { change ->
                    whenState<PermissionState.ActiveRideState> {
                        when (val v = bookingState) {
                            is BookingState2.RideRequest.Active ->
                                if (needsUpdate(v.rideData, change.rideData, v.optionsData?.eldeZo))
                                    // Resetting emits the action RideActionMapper builds from the
                                    // change, and the new ride data is not stored in the state
                                    // here.
                                    copy(bookingState = LocationUtils.resetBookingState(v)) + RideActionMapper.toAction(change)
                                else
                                    copy(
                                        bookingState = when (v) {
                                            is BookingState2.RideRequest.Active.Loaded ->
                                                v.copy(rideData = change.rideData)

                                            is BookingState2.RideRequest.Active.Confirming ->
                                                v.copy(rideData = change.rideData)
                                        }
                                    ).only

                            is BookingState2.RideRequest.Cancelling ->
                                only

                            is BookingState2.RideRequest.Loading ->
                                if (needsUpdate(null, change.rideData, v.optionsData?.eldeZo))
                                    // A loading request has no earlier ride data, so needsUpdate
                                    // gets null and hasNewStops is false; only the failure checks
                                    // can cause a reset.
                                    copy(bookingState = LocationUtils.resetBookingState(v)) + RideActionMapper.toAction(change)
                                else if (change.rideData.bookingState is BookingState.Pending.Ready || change.rideData.offeredSolutions.isNotEmpty())
                                    // The request leaves loading once the booking is pending-ready
                                    // or at least one solution is offered; otherwise it waits for
                                    // a later update.
                                    copy(
                                        bookingState = MapStateKt.toRideDataStateC(v, change.rideData).let {
                                            // Without a chosen solution, the first offered one is taken
                                            val solutionId = v.bookingData.solutionId
                                                ?: change.rideData.offeredSolutions.firstOrNull()?.id
                                            it.copy(bookingData = it.bookingData.copy(solutionId = solutionId))
                                        }
                                    ).only
                                else
                                    only

                            is BookingState2.Offers.Loading ->
                                if (needsUpdate(null, change.rideData, v.optionsData.eldeZo))
                                    // Offers loading also has no earlier ride data; without a
                                    // reset it becomes an offer list holding the new ride data.
                                    copy(bookingState = LocationUtils.resetBookingState(v)) + RideActionMapper.toAction(change)
                                else
                                    copy(
                                        bookingState = BookingState2.Offers.OfferList(
                                            v.optionsData,
                                            v.mapViewport,
                                            v.rideId,
                                            change.rideData,
                                            v.product
                                        )
                                    ).only

                            is BookingState2.Offers.Cancelling ->
                                only

                            is BookingState2.Offers.OfferList ->
                                if (needsUpdate(v.rideData, change.rideData, v.optionsData.eldeZo))
                                    copy(bookingState = LocationUtils.resetBookingState(v)) + RideActionMapper.toAction(change)
                                else
                                    copy(
                                        bookingState = BookingState2.Offers.OfferList(
                                            v.optionsData,
                                            v.mapViewport,
                                            v.rideId,
                                            change.rideData,
                                            v.product
                                        )
                                    ).only

                            else -> only
                        }
                    }
                }
            }

            events {
                source {
                    // distinctUntilChanged drops emissions with the same step and ride ID, so
                    // switchMap restarts observation only when either changes, and the previous
                    // ride's stream is dropped.
                    knot.state
                        .ofType(PermissionState.ActiveRideState::class.java)
                        .filter { it.bookingState is BookingState2.RideRequest || it.bookingState is BookingState2.Offers }
                        .distinctUntilChanged { oldState, newState ->
                            oldState.bookingState.step == newState.bookingState.step &&
                                extractRideId(oldState.bookingState) == extractRideId(newState.bookingState)
                        }
                        .map { it.product to extractRideId(it.bookingState) }
                        .switchMap { (product, rideId) ->
                            requireNotNull(rideId) { "Cannot observe ride because ride ID is null - an unexpected value" }
                            // Responses are mapped with the product captured at the last step
                            // change; requireNotNull above throws IllegalArgumentException if the
                            // ride ID is null.
                            rideObserver.observeRide(rideId)
                                .map { rideResponse -> RideAction.UpdateRide(RideMappers.toRideData(rideResponse, product)) }
                        }
                }
            }
        }
    }

    /**
     * Only ride-request and offers states carry a ride ID; any other state gives null.
     */
    private fun extractRideId(v: BookingState2) =
        when (v) {
            is BookingState2.RideRequest -> v.bookingData.rideId
            is BookingState2.Offers -> v.rideId
            else -> null
        }

    /**
     * True for a failed booking whose offered solutions are not judged unbookable, when ItemChecks
     * accepts the EldeZo value.
     */
    private fun isEligibleForNotice(p: RideData, s: EldeZo?): Boolean {
        return p.bookingState is BookingState.Failure
                && !JourneyMappers.isUnbookable(p.offeredSolutions)
                && ItemChecks.isEligible(s)
    }

    /**
     * True for a failed booking whose offered solutions are empty or judged unbookable.
     */
    private fun hasNoStops(p: RideData): Boolean {
        return p.bookingState is BookingState.Failure
                && (p.offeredSolutions.isEmpty() || JourneyMappers.isUnbookable(p.offeredSolutions))
    }

    /**
     * True when solutions turn from unbookable to bookable: previous unbookable and new bookable
     * gives true && true. A booked new state or no previous data gives false.
     */
    private fun hasNewStops(p: RideData?, p1: RideData): Boolean {
        val section = p1.bookingState == BookingState.Booked

        if (section) {
            return false
        }

        val a = p?.offeredSolutions?.let { JourneyMappers.isUnbookable(it) }
            ?: false

        val b = JourneyMappers.isUnbookable(p1.offeredSolutions)
        return a && !b
    }

    /**
     * A reset is needed if any of the three checks holds; only isEligibleForNotice looks at
     * EldeZo.
     */
    private fun needsUpdate(p: RideData?, p1: RideData, s: EldeZo?): Boolean {
        return hasNoStops(p1) || hasNewStops(p, p1) || isEligibleForNotice(p1, s)
    }
}
