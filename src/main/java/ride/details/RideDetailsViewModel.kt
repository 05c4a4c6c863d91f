/*
 * Holds the screen state for one ride's details and turns user requests into one-shot events and
 * messages. A coroutine started in init collects the ride details stream for rideId and moves the
 * internal state from Init to Ready on each success, and state exposes that state mapped through
 * toUiState. Messages for the user, from load failures and payment method updates, go out through
 * dataFlow. Fare breakdown and payment method requests share one actions flow, which small Flow
 * and FlowCollector wrappers filter by event type and unwrap for fareBreakdownFlow and
 * paymentMethodFlow. The request methods act only once a Ready state has arrived.
 */
package ride.details

import androidx.lifecycle.viewModelScope
import app.balance.PaymentMethod
import app.contract.SourceProvider
import app.contract.asSharedEvents
import app.presentation.deps.RideDetailsData
import app.presentation.deps.StreamRideDetailsDataAction
import app.result.Result
import app.status.Status
import app.text.TextRef
import app.pricing.FareBreakdown
import app.payment6.SessionStore
import logging.Logger
import ride.payment.PaymentMethodData
import app.flow.toLoggedStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class RideDetailsViewModel(
    private val rideId: String,
    private val streamRideDetailsDataAction: StreamRideDetailsDataAction,
    private val updatePaymentMethodOnRideAction: SessionStore,
) : UiViewModel() {

    /**
     * Starts in Init with loading set to true until the first result arrives from the stream;
     * handleRideDetailsResult is the only place that writes a new value.
     */
    private val stateFlow: MutableStateFlow<PaymentSelectionState> =
        PaymentSelectionState.Init(true).toLoggedStateFlow(
            scope = viewModelScope,
            tag = "RideDetails"
        )
    /**
     * Eager sharing with an initial value computed from stateFlow gives subscribers a UI state at
     * once, before the mapping coroutine has emitted anything.
     */
    override val state: StateFlow<RideDetailsState> = RideDetailsStateFlow(stateFlow)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = toUiState(stateFlow.value)
        )

    /**
     * No replay, so a message emitted while nobody collects dataFlow is not delivered to later
     * collectors.
     */
    private val dataSource = MutableSharedFlow<TextRef>()
    override val dataFlow: Flow<TextRef> = dataSource

    // One-shot requests to open the fare breakdown or the payment method selection
    private val actions = MutableSharedFlow<Any>()
    /**
     * The filter wraps the source before the map, so the cast in FareBreakdownMapper only ever
     * sees FareBreakdownEvent values; swapping the two wrappers would make a payment method event
     * fail the cast.
     */
    override val fareBreakdownFlow: Flow<FareBreakdown?> =
        FareBreakdownMapFlow(FareBreakdownFlow(actions))
            .asSharedEvents(viewModelScope)

    /**
     * Same chain as above, keeping only PaymentMethodEvent values and handing on their items.
     */
    override val paymentMethodFlow: Flow<PaymentMethodData?> =
        PaymentMethodMapFlow(PaymentMethodFlow(actions))
            .asSharedEvents(viewModelScope)

    init {
        viewModelScope.launch {
            // Collection lasts as long as viewModelScope, and each result is handled in the order
            // the stream emits it.
            streamRideDetailsDataAction(rideId)
                .collect(RideDetailsCollector())
        }
    }

    /**
     * Asks the UI to open payment method selection: it needs a Ready state with paymentMethodData
     * set, and emits that data on actions so it reaches paymentMethodFlow.
     */
    override fun refresh() {
        viewModelScope.launch {
            when (val state = stateFlow.value) {
                is PaymentSelectionState.Init -> throw IllegalStateException("Unexpected state: $state!")
                is PaymentSelectionState.Ready -> {
                    requireNotNull(state.paymentMethodData) { "PaymentMethodData is null!" }
                    actions.emit(PaymentMethodEvent(state.paymentMethodData))
                }
            }
        }
    }

    /**
     * Sends the chosen method to update together with the ride version from the current Ready
     * state, then reports the outcome as a text on dataFlow; stateFlow is not changed here.
     */
    override fun handleEvent(paymentMethod: PaymentMethod) {
        viewModelScope.launch {
            when (val state = stateFlow.value) {
                is PaymentSelectionState.Init -> throw IllegalStateException("Unexpected state: $state!")
                is PaymentSelectionState.Ready -> {
                    val result = updatePaymentMethodOnRideAction
                        .update(rideId, state.rideVersion, paymentMethod)
                    // Success and failure both end in a message for the user
                    dataSource.emit(
                        when (result) {
                            is Result.Failure -> result.error.message
                            is Result.Success -> TextRef.ofResource(R.string.payment_method_updated)
                        }
                    )
                }
            }
        }
    }

    /**
     * Asks the UI to show the fare breakdown: it needs a Ready state with fareBreakdown set, and
     * emits it on actions so it reaches fareBreakdownFlow.
     */
    override fun clearState() {
        viewModelScope.launch {
            when (val state = stateFlow.value) {
                is PaymentSelectionState.Init -> throw IllegalStateException("Unexpected state: $state!")
                is PaymentSelectionState.Ready -> {
                    requireNotNull(state.fareBreakdown) { "FareBreakdown is null!" }
                    actions.emit(FareBreakdownEvent(state.fareBreakdown))
                }
            }
        }
    }

    /**
     * Any success replaces the state with a fresh Ready built from the data, whatever came before.
     * A failure is expected only while still in Init: it logs, emits the error message to dataFlow
     * first and then clears loading, while a failure after Ready throws.
     */
    private suspend fun RideDetailsCollector.handleRideDetailsResult(result: Result<RideDetailsData, Status>) {
        when (result) {
            is Result.Success -> stateFlow.value = when (stateFlow.value) {
                is PaymentSelectionState.Init -> toReadyState(result.data)
                is PaymentSelectionState.Ready -> toReadyState(result.data)
            }

            is Result.Failure -> {
                Logger.warn("RideDetails", "Cannot load RideDetailsDetails!")
                dataSource.emit(result.error.message)
                stateFlow.value = when (val state = stateFlow.value) {
                    is PaymentSelectionState.Init -> state.copy(loading = false)
                    is PaymentSelectionState.Ready -> throw IllegalStateException("Unexpected state: $state!")
                }
            }
        }
    }

    /**
     * Inner so that it can call the view model's handleRideDetailsResult for every value the
     * stream emits.
     */
    private inner class RideDetailsCollector : FlowCollector<Result<RideDetailsData, Status>> {
        override suspend fun emit(value: Result<RideDetailsData, Status>) {
            handleRideDetailsResult(value)
        }
    }

    // Passes on only fare breakdown requests
    private class FareBreakdownFlow(
        private val source: Flow<Any>
    ) : Flow<Any> {
        override suspend fun collect(collector: FlowCollector<Any>) {
            source.collect(RideDetailsViewModel.FareBreakdownFilter(collector))
        }
    }

    private class FareBreakdownFilter(
        private val downstream: FlowCollector<Any>
    ) : FlowCollector<Any> {
        /**
         * Values of any other type are dropped without reaching downstream.
         */
        override suspend fun emit(value: Any) {
            (value as? FareBreakdownEvent)
                ?.also { downstream.emit(it) }
        }
    }

    // Passes on only payment method requests
    private class PaymentMethodFlow(
        private val source: Flow<Any>
    ) : Flow<Any> {
        override suspend fun collect(collector: FlowCollector<Any>) {
            source.collect(RideDetailsViewModel.PaymentMethodFilter(collector))
        }
    }

    private class PaymentMethodFilter(
        private val downstream: FlowCollector<Any>
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            (value as? PaymentMethodEvent)
                ?.also { downstream.emit(it) }
        }
    }

    // Maps the internal state to the UI state
    private class RideDetailsStateFlow(
        private val source: Flow<PaymentSelectionState>
    ) : Flow<RideDetailsState> {
        /**
         * Every state from the source is mapped one to one, with nothing skipped or merged here.
         */
        override suspend fun collect(collector: FlowCollector<RideDetailsState>) {
            (source.collect(RideDetailsViewModel.RideDetailsStateMapper(collector)))
        }
    }

    private class RideDetailsStateMapper(
        private val downstream: FlowCollector<RideDetailsState>
    ) : FlowCollector<PaymentSelectionState> {
        override suspend fun emit(value: PaymentSelectionState) {
            downstream.emit(toUiState(value))
        }
    }

    private class FareBreakdownMapFlow(
        private val source: Flow<Any>
    ) : Flow<FareBreakdown?> {
        override suspend fun collect(collector: FlowCollector<FareBreakdown?>) {
            source.collect(RideDetailsViewModel.FareBreakdownMapper(collector))
        }
    }

    private class FareBreakdownMapper(
        private val downstream: FlowCollector<FareBreakdown?>
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // The cast holds only because FareBreakdownFlow filters first; any other value type
            // would throw ClassCastException.
            downstream.emit((value as FareBreakdownEvent).items)
        }
    }

    private class PaymentMethodMapFlow(
        private val source: Flow<Any>
    ) : Flow<PaymentMethodData?> {
        override suspend fun collect(collector: FlowCollector<PaymentMethodData?>) {
            source.collect(RideDetailsViewModel.PaymentMethodMapper(collector))
        }
    }

    private class PaymentMethodMapper(
        private val downstream: FlowCollector<PaymentMethodData?>
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // The cast relies on PaymentMethodFlow having already dropped every value that is not
            // a PaymentMethodEvent.
            downstream.emit((value as PaymentMethodEvent).items)
        }
    }
}
