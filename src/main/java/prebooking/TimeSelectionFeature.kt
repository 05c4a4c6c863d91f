/*
 * Turns back presses during booking into booking-state changes, and tells observers when the
 * booking can only be reset. onBackButtonClick feeds BackButtonClicked into the knot's change
 * stream. The reducer registered in bind picks the earlier booking stage, may move an offer list
 * or an active request into cancelling, and may attach a CancelRideRequest or RideRequestReset
 * action. Each RideRequestReset action becomes a Unit on backButtonRelay, which presentation
 * exposes. getFlow reports true only for an active ride outside ProductSelection whose booking has
 * a previous step.
 */
package prebooking

import app.booking.model.BookingState2
import app.booking.model.isUsable
import app.booking.model.PermissionState
import app.state.BookingFlow
import app.contract.ContextFactoryHolder
import app.convert.LocationUtils
import app.convert.toCancelling
import app.di.factories.CancelRideRequest
import app.di.factories.RideRequestReset
import de.halfbit.knot3.CompositeKnot
import de.halfbit.knot3.DelegateBuilder
import de.halfbit.knot3.Effect
import io.reactivex.rxjava3.core.Observable

class TimeSelectionFeature(
    private val knot: CompositeKnot<PermissionState>
) : Refreshable, HeaderFlowSource, BackNavigationSource, BookingFlow<PermissionState> {

    // Whether the current booking has a previous step to go back to.
    override fun getFlow(): Observable<Boolean> = knot.state
        .map { it is PermissionState.ActiveRideState && it.booking !is BookingState2.ProductSelection && LocationUtils.previousStep(it.booking) != null }
        .distinctUntilChanged()

    /**
     * Each RideRequestReset action pushes Unit here, and presentation re-emits those signals to
     * whoever observes it.
     */
    private val backButtonRelay = ContextFactoryHolder.factory.create()
    override val presentation = backButtonRelay.observe()

    /**
     * Private, so only onBackButtonClick can send a back press into this reducer.
     */
    private sealed class TimeSelectionAction {
        data object BackButtonClicked : TimeSelectionAction()
    }

    /**
     * Registers the reducer and the reset handler as a prime delegate on the given knot.
     */
    override fun bind(knot: CompositeKnot<PermissionState>) {
        knot.registerPrime<Any, Any> { primeTimeSelectionFeature() }
    }

    private fun DelegateBuilder<PermissionState, Any, Any>.primeTimeSelectionFeature() {
        changes {
            // Steps back to the previous booking stage, cancelling pending offers or ride requests.
            reduce<TimeSelectionAction.BackButtonClicked> {
                // An ended ride keeps its state and only emits RideRequestReset, so observers get
                // a back-button signal.
                when (val state = this) {
                    is PermissionState.EndedRideState -> Effect.WithAction(state, RideRequestReset)
                    is PermissionState.ActiveRideState -> {
                        // previousStep decides whether back can move within the booking. When it
                        // returns null, the outer else keeps the state and emits RideRequestReset.
                        val rideOptions = LocationUtils.previousStep(state.booking)
                        if (rideOptions != null) {
                            // Conditions are checked top to bottom and the first match wins.
                            // rideOptions becomes the next booking only in the ProductSelection
                            // branch, the unusable-series branch and the final fallback. The other
                            // branches derive their state from the current booking.
                            when {
                                // From product selection, back simply moves to the earlier stage
                                // with no extra action.
                                state.booking is BookingState2.ProductSelection -> Effect.WithAction(
                                    state.copy(
                                        booking = rideOptions
                                    )
                                )
                                // The offer list moves to Cancelling with its options and ride id kept.
                                // A cancel is sent for the same ride id and ride version.
                                state.product.features.multipleBookingSolutions && state.booking is BookingState2.Offers.OfferList -> {
                                    val oldOffers = state.booking as BookingState2.Offers.OfferList
                                    Effect.WithAction(
                                        state.copy(
                                            booking = BookingState2.Offers.Cancelling(
                                                optionsData = oldOffers.optionsData,
                                                mapViewport = oldOffers.mapViewport,
                                                rideId = oldOffers.rideId,
                                                product = oldOffers.product
                                            )
                                        ),
                                        CancelRideRequest(oldOffers.rideId, oldOffers.rideData.version)
                                    )
                                }
                                // A further back press while offers are already cancelling changes
                                // nothing and sends no action.
                                state.product.features.multipleBookingSolutions && state.booking is BookingState2.Offers.Cancelling -> Effect.WithAction(
                                    state
                                )
                                // Likewise, with offers off, a request that is already cancelling
                                // ignores further back presses.
                                !state.product.features.multipleBookingSolutions && state.booking is BookingState2.RideRequest.Cancelling -> Effect.WithAction(
                                    state
                                )
                                // With offers off, an active request is always cancelled and
                                // turned into a cancelling request.
                                !state.product.features.multipleBookingSolutions && state.booking is BookingState2.RideRequest.Active -> {
                                    val oldRequest = state.booking as BookingState2.RideRequest.Active
                                    // toCancelling gets the request's current rideData. The cancel
                                    // names the booking's ride id together with that rideData's
                                    // version.
                                    Effect.WithAction(
                                        state.copy(
                                            booking = oldRequest.toCancelling(oldRequest.rideData),
                                        ),
                                        CancelRideRequest(oldRequest.bookingData.rideId, oldRequest.rideData.version)
                                    )
                                }
                                // Only reached with offers on, since the branch above catches the
                                // offers-off case. The request is cancelled only if its ride
                                // series is usable. Otherwise it steps straight back without a
                                // cancel.
                                state.booking is BookingState2.RideRequest.Active -> {
                                    val oldRequest = state.booking as BookingState2.RideRequest.Active
                                    // When optionsData is null, isUsable is evaluated on null, so
                                    // that case follows isUsable's own null handling.
                                    if (oldRequest.optionsData?.eldeZo.isUsable) {
                                        Effect.WithAction(
                                            state.copy(
                                                booking = oldRequest.toCancelling(oldRequest.rideData)
                                            ),
                                            CancelRideRequest(oldRequest.bookingData.rideId, oldRequest.rideData.version)
                                        )
                                    } else {
                                        Effect.WithAction(state.copy(booking = rideOptions))
                                    }
                                }
                                // Back is ignored while the ride is being created.
                                state.booking is BookingState2.Options && (state.booking as BookingState2.Options).isCreatingRide -> {
                                    Effect.WithAction(state)
                                }
                                // Driver-note editing is closed first. A second back press then
                                // leaves the options.
                                state.booking is BookingState2.Options && (state.booking as BookingState2.Options).isEditingDriverNote -> {
                                    val options = state.booking as BookingState2.Options
                                    Effect.WithAction(
                                        state.copy(
                                            booking = options.copy(
                                                isEditingDriverNote = false
                                            )
                                        )
                                    )
                                }
                                else -> Effect.WithAction(state.copy(booking = rideOptions))
                            }
                        } else {
                            // With no earlier step, the state is kept and RideRequestReset is
                            // emitted, which the actions block below turns into a back-button
                            // signal.
                            Effect.WithAction(state, RideRequestReset)
                        }
                    }
                }
            }
        }

        actions {
            // Forwards the reset to the back-button stream without emitting a change.
            perform<RideRequestReset> {
                // doOnNext fires the relay once per reset before switchMap. never() emits nothing,
                // so this action yields no further change or action.
                doOnNext { backButtonRelay.accept(Unit) }
                    .switchMap { Observable.never() }
            }
        }
    }

    /**
     * Sends to the constructor's knot, so the back press is only reduced if bind registered on
     * that same knot.
     */
    override fun onBackButtonClick() {
        knot.change.accept(TimeSelectionAction.BackButtonClicked)
    }
}
