package prebooking

import app.booking.model.BookingState2
import app.booking.model.ItemChecks
import app.booking.model.PermissionState
import app.state.BookingFlow
import app.contract.ContextFactoryHolder
import app.convert.LocationUtils
import app.convert.toRideDataStateA
import app.di.factories.CancelRideRequest
import app.di.factories.RideRequestReset
import de.halfbit.knot3.CompositeKnot
import de.halfbit.knot3.DelegateBuilder
import de.halfbit.knot3.Effect
import io.reactivex.rxjava3.core.Observable

class TimeSelectionFeature(
    private val knot: CompositeKnot<PermissionState>
) : Refreshable, HeaderFlowSource, Feature, BackNavigationSource, BookingFlow<PermissionState> {

    // Whether the current booking has a previous step to go back to.
    override val flow = knot.state
        .map { it is PermissionState.ActiveRideState && it.booking !is BookingState2.ProductSelection && LocationUtils.previousStep(it.booking) != null }
        .distinctUntilChanged()

    /**
     * Emits once each time RideRequestReset is performed. Observers of presentation see these
     * back-button resets.
     */
    private val backButtonRelay = ContextFactoryHolder.factory.create()
    override val presentation = backButtonRelay.observe()

    private sealed class TimeSelectionAction {
        data object BackButtonClicked : TimeSelectionAction()
    }

    override fun bind(knot: CompositeKnot<PermissionState>) {
        knot.registerPrime<Any, Any> { primeTimeSelectionFeature() }
    }

    private fun DelegateBuilder<PermissionState, Any, Any>.primeTimeSelectionFeature() {
        changes {
            // Steps back to the previous booking stage, cancelling pending offers or ride requests.
            reduce<TimeSelectionAction.BackButtonClicked> {
                // Ended rides have no earlier stage, so back always resets the ride request.
                when (val state = this) {
                    is PermissionState.EndedRideState -> Effect.WithAction(state, RideRequestReset)
                    is PermissionState.ActiveRideState -> {
                        // A null previous step means there is no earlier stage, so the else branch
                        // resets instead.
                        val rideOptions = LocationUtils.previousStep(state.booking)
                        if (rideOptions != null) {
                            // The first match wins, so the order matters. ProductSelection must be
                            // tested before the offer and request branches.
                            when {
                                state.booking is BookingState2.ProductSelection -> Effect.WithAction(
                                    state.copy(
                                        booking = rideOptions
                                    )
                                )
                                // The offer list moves to Cancelling with its offers and ids kept.
                                // A cancel is sent for the same product ids and ride id.
                                state.settings.offers.isEnabled && state.booking is BookingState2.Offers.OfferList -> {
                                    val oldOffers = state.booking as BookingState2.Offers.OfferList
                                    Effect.WithAction(
                                        state.copy(
                                            booking = BookingState2.Offers.Cancelling(
                                                bookingContext = oldOffers.bookingContext,
                                                offers = oldOffers.offers,
                                                selectedOfferId = oldOffers.selectedOfferId,
                                                productIds = oldOffers.productIds
                                            )
                                        ),
                                        CancelRideRequest(oldOffers.productIds, oldOffers.rideData.id)
                                    )
                                }
                                // If a cancel is already in flight, the state is left unchanged so
                                // a repeated back press sends no second cancel.
                                state.settings.offers.isEnabled && state.booking is BookingState2.Offers.Cancelling -> Effect.WithAction(
                                    state
                                )
                                !state.settings.offers.isEnabled && state.booking is BookingState2.RideRequest.Cancelling -> Effect.WithAction(
                                    state
                                )
                                // With offers off, an active request is always cancelled and
                                // turned back into ride data.
                                !state.settings.offers.isEnabled && state.booking is BookingState2.RideRequest.Active -> {
                                    val oldRequest = state.booking as BookingState2.RideRequest.Active
                                    Effect.WithAction(
                                        state.copy(
                                            booking = oldRequest.toRideDataStateA(oldRequest.rideData),
                                        ),
                                        CancelRideRequest(oldRequest.details.productIds, oldRequest.rideData.id)
                                    )
                                }
                                // Only reached with offers on, since the branch above catches the
                                // offers-off case. The request is cancelled only if its assignment
                                // status is usable. Otherwise it steps straight back without a
                                // cancel.
                                state.booking is BookingState2.RideRequest.Active -> {
                                    val oldRequest = state.booking as BookingState2.RideRequest.Active
                                    if (ItemChecks.isUsable(oldRequest.assignment?.status)) {
                                        Effect.WithAction(
                                            state.copy(
                                                booking = oldRequest.toRideDataStateA(oldRequest.rideData)
                                            ),
                                            CancelRideRequest(oldRequest.details.productIds, oldRequest.rideData.id)
                                        )
                                    } else {
                                        Effect.WithAction(state.copy(booking = rideOptions))
                                    }
                                }
                                // Back is ignored while options are loading.
                                state.booking is BookingState2.Options && (state.booking as BookingState2.Options).isLoading -> {
                                    Effect.WithAction(state)
                                }
                                // The wedding-ride flag is cleared first. A second back press then
                                // leaves the options.
                                state.booking is BookingState2.Options && (state.booking as BookingState2.Options).isWeddingRide -> {
                                    val options = state.booking as BookingState2.Options
                                    Effect.WithAction(
                                        state.copy(
                                            booking = options.copy(
                                                isWeddingRide = false
                                            )
                                        )
                                    )
                                }
                                else -> Effect.WithAction(state.copy(booking = rideOptions))
                            }
                        } else {
                            // A missing previous step triggers a reset, which in turn fires the
                            // back-button stream.
                            Effect.WithAction(state, RideRequestReset)
                        }
                    }
                }
            }
        }

        actions {
            // Forwards the reset to the back-button stream without emitting a change.
            perform<RideRequestReset> {
                doOnNext { backButtonRelay.accept(Unit) }
                    .switchMap { Observable.never() }
            }
        }
    }

    override fun onBackButtonClick() {
        // Refresh is handled as a back press. This is the only place the private back action is
        // dispatched.
        knot.change.accept(TimeSelectionAction.BackButtonClicked)
    }
}
