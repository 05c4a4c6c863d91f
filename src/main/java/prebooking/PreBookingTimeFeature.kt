/*
 * Publishes which departure-time choices the current booking offers and registers the reducers and
 * the side effect that move a ride between "now" and a pre-booked time. Calls from the UI push
 * Change values into the knot. PreBookingClicked becomes a NavigateToPreBookingTime action, whose
 * handler asks the offer builder for a TimePickerConfig and feeds it back as a change that is
 * merged into the Time booking state. The state flow reads the same knot: it keeps only active
 * rides in the Time step and maps their product's flags to a TimeSelection.
 */
package prebooking

import app.booking.OfferBuilder
import app.booking.model.BookingState2 as BookingState
import app.booking.model.EldeZo
import app.booking.model.PermissionState as RideState
import app.booking.model.TimePickerConfig
import app.convert.isRestricted
import app.convert.leftOf
import app.convert.withConfig
import app.display.DepartureTime
import app.state.BookingFlow
import com.dormeria.lib.api.v1.models.ApiProduct
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import logging.LogLevel
import logging.Logger
import de.halfbit.knot3.ActionsBuilder
import de.halfbit.knot3.CompositeKnot
import de.halfbit.knot3.DelegateBuilder
import de.halfbit.knot3.Effect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.rx3.asFlow

internal class PreBookingTimeFeature(
    private val knot: CompositeKnot<RideState>,
    private val configureTimePickerAction: OfferBuilder,
) : PreBookingFeature, BookingFlow<RideState> {

    /**
     * The chain keeps ActiveRideState values, takes their inner booking state, keeps only the Time
     * step and maps it to a selection. distinctUntilChanged then drops a selection equal to the
     * one just emitted, so unrelated ride updates do not re-emit the same choice.
     */
    override val state: Flow<TimeSelection> =
        (
            knot.state.asFlow()
                .loadedState()
                .loadedContent()
                .contentState()
                .timeSelection(this)
        ).distinctUntilChanged()

    override fun onPreBookingClicked() {
        // The reducer below turns this into a navigation action that carries the product, the
        // current booking time and eldeZo.
        knot.change.accept(Change.PreBookingClicked)
    }

    override fun onConfirmDepartNow() {
        // Stored through leftOf as the Time state's bookingTime by the ConfirmTime reducer.
        knot.change.accept(Change.ConfirmTime(DepartureTime.DepartNow))
    }

    override fun register(knot: CompositeKnot<RideState>) {
        // Change and Action are private to this class, so only this feature's changes reach these
        // reducers.
        knot.registerPrime<Change, Action> {
            registerPrimeHandlers(this@PreBookingTimeFeature, this)
        }
    }

    private fun registerPrimeHandlers(
        preBookingTimeFeature: PreBookingTimeFeature,
        prime: DelegateBuilder<RideState, Change, Action>,
    ) {
        with(prime) {
            changes {
                registerChangeHandlers(this)
            }
            actions {
                registerActions(preBookingTimeFeature, this)
            }
        }
    }

    private fun registerChangeHandlers(changes: DelegateBuilder.ChangesBuilder<RideState, Change, Action>) {
        with(changes) {
            // This reducer requires an ActiveRideState in the Time step; any other state goes to
            // unexpected(change). The result carries no action.
            reduce(Change.ConfirmTime::class) { change: Change.ConfirmTime ->
                val state: RideState = this
                val activeRideState = state as? RideState.ActiveRideState ?: run {
                    state.unexpected(change)
                }

                val timeState = activeRideState.state as? BookingState.Time ?: run {
                    state.unexpected(change)
                }

                Effect.WithAction(
                    activeRideState.copy(
                        state = timeState.copy(
                            bookingTime = change.bookingTime.leftOf(),
                        ),
                    ),
                )
            }

            reduce(Change.PreBookingClicked::class) { change: Change.PreBookingClicked ->
                val state: RideState = this
                val activeRideState = state as? RideState.ActiveRideState
                val timeState = activeRideState?.state as? BookingState.Time
                // This if has no else, so the non-null use below compiles only if unexpected never
                // returns normally. That is why activeRideState and timeState can be used as
                // non-null after it.
                if (activeRideState == null || timeState == null) {
                    state.unexpected(change)
                }
                Effect.WithAction(
                    activeRideState,
                    Action.NavigateToPreBookingTime(
                        activeRideState.product,
                        currentBookingTime = timeState.bookingTime?.time,
                        eldeZo = timeState.eldeZo,
                    ),
                )
            }

            // The config arrives after the action has run, so the ride may have left the Time step
            // by then. In that case the state is returned unchanged rather than treated as
            // unexpected.
            reduce(Change.NavigateToPreBookingTime::class) { change: Change.NavigateToPreBookingTime ->
                val state: RideState = this
                val activeRideState = state as? RideState.ActiveRideState
                val time = activeRideState?.state as? BookingState.Time
                if (activeRideState == null || time == null) {
                    return@reduce Effect.WithAction(state)
                }
                Effect.WithAction(
                    activeRideState.copy(
                        state = time.withConfig(change.config),
                    ),
                )
            }
        }
    }

    private fun registerActions(
        preBookingTimeFeature: PreBookingTimeFeature,
        actions: ActionsBuilder<Change, Action>,
    ) {
        with(actions) {
            // Each NavigateToPreBookingTime action is mapped one-to-one into a config change.
            perform<Action.NavigateToPreBookingTime> { performActions(preBookingTimeFeature) }
        }
    }

    private fun Observable<Action.NavigateToPreBookingTime>.performActions(
        preBookingTimeFeature: PreBookingTimeFeature,
    ): Observable<Change> =
        map { preBookingTimeFeature.createConfig(it) }

    /**
     * The config built here from the product, current time and eldeZo is applied by the
     * NavigateToPreBookingTime reducer.
     */
    private fun createConfig(action: Action.NavigateToPreBookingTime): Change =
        Change.NavigateToPreBookingTime(
            configureTimePickerAction.buildOffer(
                action.product,
                action.currentBookingTime,
                action.eldeZo,
            ),
        )

    /**
     * These helpers only wrap the source. Their type bounds allow a single order: loadedState,
     * loadedContent, contentState, then timeSelection.
     */
    private fun <T : Flow<RideState>> T.loadedState(): Flow<RideState.ActiveRideState> =
        LoadedStateFlow(this)

    private fun <T : Flow<RideState.ActiveRideState>> T.loadedContent(): Flow<BookingState> =
        LoadedContentFlow(this)

    private fun <T : Flow<BookingState.Time>> T.timeSelection(
        preBookingTimeFeature: PreBookingTimeFeature,
    ): Flow<TimeSelection> =
        TimeSelectionFlow(this, preBookingTimeFeature)

    private fun <T : Flow<BookingState>> T.contentState(): Flow<BookingState.Time> =
        ContentStateFlow(this)

    /**
     * Filters the stream. States that are not ActiveRideState are skipped, not mapped.
     */
    private class LoadedStateFlow<T : Flow<RideState>>(
        private val source: T,
    ) : Flow<RideState.ActiveRideState> {
        override suspend fun collect(
            collector: FlowCollector<RideState.ActiveRideState>,
        ) {
            source.collect {
                if (it is RideState.ActiveRideState) {
                    collector.emit(it)
                }
            }
        }
    }

    /**
     * Emits every active ride's inner booking state, whichever step it is in.
     */
    private class LoadedContentFlow<T : Flow<RideState.ActiveRideState>>(
        private val source: T,
    ) : Flow<BookingState> {
        override suspend fun collect(collector: FlowCollector<BookingState>) {
            source.collect {
                val state = it.state
                collector.emit(state)
            }
        }
    }

    /**
     * Passes on only the Time step, so the selection mapping never sees other steps.
     */
    private class ContentStateFlow<T : Flow<BookingState>>(
        private val source: T,
    ) : Flow<BookingState.Time> {
        override suspend fun collect(collector: FlowCollector<BookingState.Time>) {
            source.collect {
                if (it is BookingState.Time) {
                    collector.emit(it)
                }
            }
        }
    }

    /**
     * Maps product flags to a selection, passing !isRestricted(it) as its flag. For example,
     * adHocBookable true with preBookable false gives AdHocOnly, while both true gives Both.
     */
    private class TimeSelectionFlow<T : Flow<BookingState.Time>>(
        private val source: T,
        private val preBookingTimeFeature: PreBookingTimeFeature,
    ) : Flow<TimeSelection> {
        override suspend fun collect(collector: FlowCollector<TimeSelection>) {
            source.collect {
                collector.emit(
                    when {
                        it.product.adHocBookable && it.product.preBookable -> {
                            TimeSelection.Both(!isRestricted(it))
                        }

                        it.product.preBookable -> {
                            TimeSelection.PreBookingOnly(!isRestricted(it))
                        }

                        it.product.adHocBookable -> {
                            TimeSelection.AdHocOnly(!isRestricted(it))
                        }

                        else -> {
                            // The error is logged only when that level is enabled. The element is
                            // then dropped instead of being mapped to a default selection.
                            if (Logger.isLoggable(LogLevel.ERROR)) {
                                Logger.error(
                                    preBookingTimeFeature,
                                    "Unsupported time selection state: adHocBookable: false, preBookable: false",
                                    null,
                                )
                            }
                            // Together with ?: return@collect below, this null skips only the
                            // current element and keeps collecting.
                            null
                        }
                    } ?: return@collect,
                )
            }
        }
    }

    /**
     * Changes accepted by the knot. PreBookingClicked and ConfirmTime come from UI calls, while
     * NavigateToPreBookingTime comes from the action handler.
     */
    private sealed class Change {
        data object PreBookingClicked : Change()

        data class NavigateToPreBookingTime(
            val config: TimePickerConfig,
        ) : Change()

        data class ConfirmTime(val bookingTime: DepartureTime) : Change()
    }

    /**
     * NavigateToPreBookingTime's fields match buildOffer's arguments one-to-one, so createConfig
     * passes them on as they are.
     */
    private sealed class Action {
        data class NavigateToPreBookingTime(
            val product: ApiProduct,
            val currentBookingTime: DepartureTime?,
            val eldeZo: EldeZo?,
        ) : Action()
    }
}
