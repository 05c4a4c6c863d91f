/*
 * Cancels a ride that is still being created and updates the booking state from the outcome. A
 * CancelRideRequest action waits about one second and then calls loadPage with the ride id and
 * version. A successful result becomes the ConsentRecordMapper change and a failure becomes
 * UserPrivacyViewModel. The two reducers then move the active ride's booking step. On failure, the
 * reducer also sends any user message to the snackbar queue. An ended ride is either left as it is
 * or answered with RideEndedAction.
 */
package prebooking

import app.booking.PagedLoader
import app.booking.model.BookingState2
import app.booking.model.PermissionState
import app.contract.ScopedFactoryHolder
import app.convert.LocationUtils
import app.convert.RideDataUtils
import app.di.factories.CancelRideRequest
import app.di.factories.RideEndedAction
import app.result.Result
import app.state.BookingFlow
import de.halfbit.knot3.CompositeKnot
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.asObservable
import kotlin.time.Duration.Companion.milliseconds

/**
 * Feature that handles cancellation of a ride in creation state.
 */
public class CancelSolroLioFeature @JvmOverloads constructor(
    private val cancelSolroLioAction: PagedLoader,
    private val snackbarEventQueue: ScopedFactoryHolder,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : BookingFlow<PermissionState>, KnotFeature {

    override fun install(knot: CompositeKnot<PermissionState>) {
        knot.registerPrime<Any, Any> {

            changes {
                // On success, an active ride moves to the step LocationUtils.findStep returns, or
                // to defaultStep for the same booking state when findStep gives null. An ended
                // ride keeps its state and is paired with RideEndedAction.
                reduce<ConsentRecordMapper> {
                    when (val ps = this) {
                        is PermissionState.ActiveRideState -> ps.copy(
                            bookingState = LocationUtils.findStep(ps.bookingState) ?: LocationUtils.defaultStep(
                                ps.bookingState
                            )
                        ).only

                        is PermissionState.EndedRideState -> ps + RideEndedAction
                    }
                }

                // On failure, an ended ride is returned unchanged, so no snackbar is shown for it.
                reduce<UserPrivacyViewModel> { event ->
                    when (val state = this) {
                        is PermissionState.EndedRideState -> state.only

                        is PermissionState.ActiveRideState -> {
                            // The snackbar is sent from inside the reducer, before the new state
                            // is returned, and only when the change carries a non-null message.
                            event.userMessage?.let { message ->
                                snackbarEventQueue.accept(message)
                            }
                            // Active and Cancelling requests are both rebuilt through
                            // toRideDataStateC from their own rideData. Any other step stays as it
                            // is.
                            when (val bookingStep = state.bookingState) {
                                is BookingState2.RideRequest.Active -> state.copy(
                                    bookingState = RideDataUtils.toRideDataStateC(bookingStep, bookingStep.rideData)
                                ).only

                                is BookingState2.RideRequest.Cancelling -> {
                                    state.copy(
                                        bookingState = RideDataUtils.toRideDataStateC(bookingStep, bookingStep.rideData)
                                    ).only
                                }

                                else -> state.only
                            }
                        }
                    }

                }

            }
            // Handle CancelRideRequest action
            actions {
                perform<CancelRideRequest> {
                    // Flow.map handles one request at a time, so each cancellation waits for the
                    // delay and loadPage of the request before it.
                    asFlow()
                        .map {
                            // Wait one second on the feature's dispatcher before cancelling
                            CoroutineScope(dispatcher).launch { delay(1000.milliseconds) }.join()
                            // Each result maps to exactly one change. A Failure carries the
                            // error's message, which the failure reducer shows only when it is not
                            // null.
                            when (
                                val result = cancelSolroLioAction.loadPage(
                                    rideID = it.rideId,
                                    rideVersion = it.rideVersion
                                )
                            ) {
                                is Result.Success -> ConsentRecordMapper

                                is Result.Failure ->
                                    UserPrivacyViewModel(result.error.message)
                            }
                        }
                        .asObservable(Dispatchers.Default)
                }
            }
        }
    }
}
