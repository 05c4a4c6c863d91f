/*
 * Drives a screen that cancels a ride or a ride series. It loads cancellation data for the id and
 * type in cancelArgs, lets the user pick a reason, submits the cancellation and exposes the
 * outcome as flows. One MutableStateFlow holds the screen state, which moves from Initial to
 * FetchingInitialData and then to HasTokens or NoToken; inside HasTokens the cancellation field
 * moves from Ready to Processing and then to Success or Failure. Each public flow is a small inner
 * Flow class that collects stateFlow and maps or filters it, so every UI value is recomputed from
 * that one state. Load and cancel errors go out once through the events shared flow, and a call
 * arriving in a state it does not expect throws IllegalStateException via error().
 */
package app.ui.state

import androidx.lifecycle.viewModelScope
import app.balance.Money
import app.display.CancelArgs
import app.flow.toLoggedStateFlow
import app.payment6.FormatMoneyAction
import app.resources.AppResourceIds
import app.result.Result
import app.status.Status
import app.text.TextRef
import java.util.Optional
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ride.cancellation.CancelEldeZoSource
import ride.cancellation.ItemProcessor
import ride.cancellation.RequestHandler
import cancellation.RideEntry
import cancellation.RideInfo
import cancellation.RideItem

class CancelRideViewModel(
    private val cancelArgs: CancelArgs,
    private val getCancelRideInitialDataAction: CancelEldeZoSource,
    private val cancelRideAction: RequestHandler,
    private val cancelEldeZoAction: ItemProcessor,
    private val formatMoneyAction: FormatMoneyAction,
) : BaseViewModel() {

    /**
     * Starts at Initial; every transition in this class writes here, and every derived flow reads
     * it through the read-only stateFlow view.
     */
    private val state: MutableStateFlow<CancelRideState> = CancelRideState.Initial.toLoggedStateFlow(viewModelScope, "CancelRide")
    private val stateFlow: StateFlow<CancelRideState> = state
    /**
     * One-shot error messages; the default MutableSharedFlow has no replay and no buffer, so a
     * message emitted while nothing collects statusFlow is dropped.
     */
    private val events: MutableSharedFlow<TextRef> = MutableSharedFlow()

    /**
     * Emits, for HasTokens states only, whether any voucher entry has a non-zero amount; nothing
     * is emitted before data loads or after a load failure.
     */
    override val loadingState: Flow<Boolean> = RefundSummaryFlow(CancelConfirmableFlow(stateFlow))
    override val errorState: Flow<Optional<TextRef>> = ButtonTitleFlow(stateFlow)
    /**
     * True only in Initial or FetchingInitialData, false once data or a load failure has arrived.
     */
    override val successState: Flow<Boolean> = CancelEnabledFlow(stateFlow)
    /**
     * Load-failure text while NoToken, empty in every other state.
     */
    override val processingState: Flow<Optional<TextRef>> = ConfirmationTextFlow(stateFlow)
    /**
     * Emits Unit for each HasTokens state whose cancellation is Success, so a later change such as
     * a new selection after Success emits again.
     */
    override val actionFlow: Flow<Unit> = CancelCompletedFlow(ReadyForCancelFlow(stateFlow))
    /**
     * True while reasons are available and no cancellation is running.
     */
    override val titleFlow: Flow<Boolean> = HasSelectableItemsFlow(stateFlow)
    override val messageFlow: Flow<TextRef> = ButtonEnabledFlow(stateFlow)
    override val statusFlow: MutableSharedFlow<TextRef> = events
    /**
     * The reasons list of each HasTokens state; onSelect indexes into this same list.
     */
    override val countFlow: Flow<List<RideItem>> = CancelItemsFlow(ActiveRideFlow(stateFlow))

    init {
        // Loading starts on construction, so the state leaves Initial without any call from the
        // UI.
        loadCancelRideData()
    }

    /**
     * Reloads from scratch after data or a load failure; from Initial or FetchingInitialData this
     * throws.
     */
    override fun clearState() {
        when (state.value) {
            is CancelRideState.HasTokens,
            CancelRideState.NoToken -> loadCancelRideData()
            else -> error("Unexpected state: $this")
        }
    }

    override fun onStart() {
        when (val current = state.value) {
            is CancelRideState.HasTokens -> {
                // Processing is written before launching, so the processing label and titleFlow
                // change at once, before the suspending call.
                state.value = current.copy(cancellation = UiState.Processing)
                viewModelScope.launch {
                    // current is the snapshot taken before launch, so the reason selected at that
                    // moment is the one submitted.
                    val objects = performCancel(current)
                    // State is read again after the suspending call because it may have changed
                    // meanwhile, for example via onSelect; copying the fresh value keeps such
                    // changes. If clearState has started a reload, the state is no longer
                    // HasTokens and this throws.
                    val updated = state.value
                    if (updated !is CancelRideState.HasTokens) error("Unexpected state: $updated")
                    if (objects is Result.Success) {
                        state.value = updated.copy(cancellation = UiState.Success)
                    } else {
                        state.value = updated.copy(cancellation = UiState.Failure)
                        // Any non-Success result is handled as Failure; the state shows Failure
                        // before the message goes to statusFlow.
                        events.emit((objects as Result.Failure).error.message)
                    }
                }
            }
            is CancelRideState.FetchingInitialData -> Unit
            // Initial and NoToken have nothing to cancel.
            CancelRideState.Initial, CancelRideState.NoToken -> error("Unexpected state: $this")
        }
    }

    override fun onSelect(i: Int) {
        val tokens = state.value
        if (tokens !is CancelRideState.HasTokens) error("Unexpected state: $tokens")
        // An index outside cancellationReasons throws; the cancellation status is kept, so
        // selecting after a Failure leaves Failure in place.
        state.value = tokens.copy(selectedCancellationReason = tokens.cancellationReasons[i])
    }

    private fun loadCancelRideData() {
        viewModelScope.launch {
            // The state check runs inside the coroutine; a load requested while
            // FetchingInitialData throws, so only one load runs at a time.
            when (state.value) {
                CancelRideState.Initial, is CancelRideState.HasTokens, CancelRideState.NoToken -> Unit
                else -> error("Unexpected state: $this")
            }
            state.value = CancelRideState.FetchingInitialData
            when (val token = getCancelRideInitialDataAction.getCancelEldeZoData(cancelArgs.id, cancelArgs.type)) {
                is Result.Failure -> {
                    val current = state.value
                    // Nothing else should change the state during the fetch; any other value here
                    // throws.
                    if (current !is CancelRideState.FetchingInitialData) error("Unexpected state: $current")
                    // NoToken is set before the message is emitted, so the load-failed text is
                    // already published when the error arrives.
                    state.value = CancelRideState.NoToken
                    events.emit(token.error.message)
                }
                is Result.Success -> {
                    val current = state.value
                    if (current !is CancelRideState.FetchingInitialData) error("Unexpected state: $current")
                    // A fresh load clears the selected reason and resets cancellation to Ready.
                    state.value = CancelRideState.HasTokens(token.data.cancellationInfoList, token.data.cancellationReasons, null, UiState.Ready)
                }
            }
        }
    }

    private suspend fun performCancel(current: CancelRideState.HasTokens): Result<Unit, Status> {
        // For RIDE only the first entry's info is sent, and first() throws on an empty list; the
        // reason is null if none was selected after the last load. RIDE_SERIES passes the whole
        // list.
        return when (cancelArgs.type) {
            CancelArgs.CancelType.RIDE -> cancelRideAction.submitRequest(cancelArgs.id, current.cancellationInfoList.firstRideItem(), current.selectedCancellationReason)
            CancelArgs.CancelType.RIDE_SERIES -> cancelEldeZoAction.processItems(current.cancellationInfoList, current.selectedCancellationReason)
        }
    }

    /**
     * Branches are tried in order, so a running cancellation shows the processing label even when
     * a fee exists. Example: RIDE with vouchers of 3 and 2 gives cancelRideWithFee with the
     * formatted 5; with only zero vouchers or none, plain cancelRide.
     */
    private fun resolveButtonTitle(current: CancelRideState): TextRef = when {
        current is CancelRideState.HasTokens && current.cancellation == UiState.Processing -> TextRef.ofResource(AppResourceIds.processing)
        current is CancelRideState.HasTokens && current.cancellationInfoList.hasCancellableItems() ->
            formatMoneyAction.formatMoney(current.cancellationInfoList.summarizeRides()).let { amount ->
                when (cancelArgs.type) {
                    CancelArgs.CancelType.RIDE -> TextRef.ofResource(CancelRideStrings.cancelRideWithFee, amount)
                    CancelArgs.CancelType.RIDE_SERIES -> TextRef.ofResource(CancelRideStrings.cancelEldeZoWithFee, amount)
                }
            }
        cancelArgs.type == CancelArgs.CancelType.RIDE -> TextRef.ofResource(CancelRideStrings.cancelRide)
        else -> TextRef.ofResource(CancelRideStrings.cancelEldeZo)
    }

    /**
     * The plural count is the size of the whole entry list, not only the vouchers: three entries
     * with one non-zero voucher of 4 pick the form for 3 and show 4. Without a non-zero voucher
     * the plain confirmation is used; outside HasTokens the result is empty.
     */
    private fun resolveConfirmText(current: CancelRideState): Optional<TextRef> = when {
        current is CancelRideState.HasTokens && current.cancellationInfoList.hasCancellableItems() ->
            Optional.ofNullable(
                TextRef.pluralOf(
                    CancelRidePlurals.cancellationFee,
                    current.cancellationInfoList.size,
                    formatMoneyAction.formatMoney(current.cancellationInfoList.summarizeRides()),
                ),
            )
        current is CancelRideState.HasTokens -> Optional.ofNullable(TextRef.ofResource(CancelRideStrings.cancelConfirmation))
        else -> Optional.empty()
    }

    // Sums the amounts of all ride items; the currency is taken from the first one.
    private fun summarizeRides(list: List<RideEntry>): Money {
        // Both callers here check hasCancellableItems first, so items is non-empty and first()
        // does not throw; zero-amount vouchers still add to the sum and can supply the currency.
        val items = list.extractRideItems()
        return Money(amount = items.sumOf { it.money.amount }, currency = items.first().money.currency)
    }

    private fun hasCancellableItems(list: List<RideEntry>): Boolean = list.filterCancellableRides().isNotEmpty()
    /**
     * The member and extension forms both take one List and would share a JVM signature, so each
     * extension gets its own JVM name.
     */
    @JvmName("summarizeRidesOf")
    private fun List<RideEntry>.summarizeRides(): Money = summarizeRides(this)
    @JvmName("hasCancellableItemsOf")
    private fun List<RideEntry>.hasCancellableItems(): Boolean = hasCancellableItems(this)
    // Ride items whose money is not zero.
    private fun List<RideEntry>.filterCancellableRides(): List<RideInfo.Voucher> = extractRideItems().filterNot { it.money.isZero }
    /**
     * Entries whose info is not a Voucher are skipped.
     */
    private fun List<RideEntry>.extractRideItems(): List<RideInfo.Voucher> = mapNotNull { it.info as? RideInfo.Voucher }
    private fun List<RideEntry>.firstRideItem(): RideInfo = first().info

    /**
     * Drops the state value and passes on only the fact that an emission happened.
     */
    private inner class CancelCompletedFlow(
        private val source: Flow<CancelRideState>,
    ) : Flow<Unit> {
        override suspend fun collect(collector: FlowCollector<Unit>) {
            source.collect {
                collector.emit(Unit)
            }
        }
    }

    /**
     * Keeps only HasTokens states, as the input for CancelItemsFlow.
     */
    private inner class ActiveRideFlow(
        private val source: Flow<CancelRideState>,
    ) : Flow<CancelRideState.HasTokens> {
        override suspend fun collect(collector: FlowCollector<CancelRideState.HasTokens>) {
            source.collect { current ->
                if (current is CancelRideState.HasTokens) {
                    collector.emit(current)
                }
            }
        }
    }

    private inner class CancelItemsFlow(
        private val source: Flow<CancelRideState.HasTokens>,
    ) : Flow<List<RideItem>> {
        override suspend fun collect(collector: FlowCollector<List<RideItem>>) {
            source.collect { current ->
                collector.emit(current.cancellationReasons)
            }
        }
    }

    /**
     * Same HasTokens filter, as the input for RefundSummaryFlow.
     */
    private inner class CancelConfirmableFlow(
        private val source: Flow<CancelRideState>,
    ) : Flow<CancelRideState.HasTokens> {
        override suspend fun collect(collector: FlowCollector<CancelRideState.HasTokens>) {
            source.collect { current ->
                if (current is CancelRideState.HasTokens) {
                    collector.emit(current)
                }
            }
        }
    }

    /**
     * Emits resolveConfirmText for every state, including the empty result outside HasTokens.
     */
    private inner class ButtonTitleFlow(
        private val source: Flow<CancelRideState>,
    ) : Flow<Optional<TextRef>> {
        override suspend fun collect(collector: FlowCollector<Optional<TextRef>>) {
            source.collect { current ->
                collector.emit(resolveConfirmText(current))
            }
        }
    }

    /**
     * Emits resolveButtonTitle for every state, so a label exists even before data loads.
     */
    private inner class ButtonEnabledFlow(
        private val source: Flow<CancelRideState>,
    ) : Flow<TextRef> {
        override suspend fun collect(collector: FlowCollector<TextRef>) {
            source.collect { current ->
                collector.emit(resolveButtonTitle(current))
            }
        }
    }

    private inner class ConfirmationTextFlow(
        private val source: Flow<CancelRideState>,
    ) : Flow<Optional<TextRef>> {
        override suspend fun collect(collector: FlowCollector<Optional<TextRef>>) {
            source.collect { current ->
                collector.emit(
                    if (current == CancelRideState.NoToken) {
                        Optional.ofNullable(TextRef.ofResource(CancelRideStrings.loadFailed))
                    } else {
                        Optional.empty()
                    },
                )
            }
        }
    }

    private inner class HasSelectableItemsFlow(
        private val source: Flow<CancelRideState>,
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect { current ->
                collector.emit(current is CancelRideState.HasTokens && current.cancellation != UiState.Processing)
            }
        }
    }

    /**
     * Passes only HasTokens states whose cancellation is Success.
     */
    private inner class ReadyForCancelFlow(
        private val source: Flow<CancelRideState>,
    ) : Flow<CancelRideState.HasTokens> {
        override suspend fun collect(collector: FlowCollector<CancelRideState.HasTokens>) {
            source.collect { current ->
                if (current is CancelRideState.HasTokens && current.cancellation == UiState.Success) {
                    collector.emit(current)
                }
            }
        }
    }

    /**
     * Recomputed on every HasTokens update, including selection changes, so equal values can
     * repeat.
     */
    private inner class RefundSummaryFlow(
        private val source: Flow<CancelRideState.HasTokens>,
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect { current ->
                collector.emit(current.cancellationInfoList.hasCancellableItems())
            }
        }
    }

    private inner class CancelEnabledFlow(
        private val source: Flow<CancelRideState>,
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect { current ->
                collector.emit(current !is CancelRideState.HasTokens && current != CancelRideState.NoToken)
            }
        }
    }
}
