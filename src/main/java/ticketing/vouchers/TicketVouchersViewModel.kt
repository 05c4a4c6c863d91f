/*
 * Loads active and inactive vouchers in parallel into one MutableStateFlow of InnerState, and
 * exposes it as a mapped State where loaded is true once both loads have finished. A failed load
 * emits its error on the events flow and leaves the lists unchanged, but still marks that load
 * finished. After the first active load, it streams from the initiated vouchers and reloads both
 * lists on each debounced emission. Calling start resets everything. Calling close ends all work
 * for good.
 */
package ticketing.vouchers

import api.FlowMapper
import api.ItemFetcher
import api.ListFetcher
import app.result.Result
import app.voucher.UserTicketingVoucher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TicketVouchersViewModel(
    getActiveUserTicketingVouchersAction: ItemFetcher<List<UserTicketingVoucher>>,
    getInactiveUserTicketingVouchersAction: ListFetcher<UserTicketingVoucher>,
    streamUserTicketingVouchersAction: FlowMapper<List<UserTicketingVoucher>, Any>,
    private val coroutineScope: CoroutineScope
) : TicketVouchersStore {
    /**
     * Secondary constructor that runs all work on Dispatchers.Main.
     */
    constructor(
        getActiveUserTicketingVouchersAction: ItemFetcher<List<UserTicketingVoucher>>,
        getInactiveUserTicketingVouchersAction: ListFetcher<UserTicketingVoucher>,
        streamUserTicketingVouchersAction: FlowMapper<List<UserTicketingVoucher>, Any>
    ) : this(
        getActiveUserTicketingVouchersAction,
        getInactiveUserTicketingVouchersAction,
        streamUserTicketingVouchersAction,
        CoroutineScope(Dispatchers.Main)
    )

    private val activeVouchersAction = getActiveUserTicketingVouchersAction

    private val inactiveVouchersAction = getInactiveUserTicketingVouchersAction

    private val streamVouchersAction = streamUserTicketingVouchersAction

    private val stateFlow = MutableStateFlow(InnerState.empty())
    /**
     * Initiated vouchers are listed first, e.g. initiated [A] and active [B, C] give
     * activeTicketVouchers [A, B, C], and loaded needs both flags true.
     */
    private val state = stateFlow.map { innerState ->
        TicketVouchersStore.State(
            activeTicketVouchers = innerState.initiatedTicketVouchers
                .plus(innerState.activeTicketVouchers),
            inactiveTicketVouchers = innerState.inactiveTicketVouchers,
            loaded = innerState.activeLoaded && innerState.inactiveLoaded
        )
    }
    override fun getState(): Flow<TicketVouchersStore.State> = state

    private val events = MutableSharedFlow<Any>()
    override fun getEvents(): Flow<Any> = events

    override fun start() {
        // Cancels earlier loads, the stream and any reloads, so a repeated start does not leave
        // two sets of coroutines writing to stateFlow; the reset then shows empty lists and loaded
        // false.
        coroutineScope.coroutineContext.cancelChildren()
        stateFlow.value = InnerState.empty()
        coroutineScope.launch {
            // The stream waits for the active load so that it starts from the freshly split
            // initiated list.
            launch {
                loadActiveVouchers()
                streamVouchers()
            }
            launch {
                loadInactiveVouchers()
            }
        }
    }

    override fun close() {
        // Cancels the scope itself rather than just its children, so a start after close launches
        // nothing.
        coroutineScope.cancel()
    }

    private suspend fun loadActiveVouchers() {
        when (val result = activeVouchersAction.fetchItems()) {
            is Result.Failure -> {
                events.emit(result.error)
            }
            is Result.Success -> {
                // Splits by state, e.g. [X INITIATED, Y any other state] gives
                // activeTicketVouchers [Y] and initiatedTicketVouchers [X].
                val building = result.value.filter { it.state != UserTicketingVoucher.VoucherState.INITIATED }
                val init = result.value.filter { it.state == UserTicketingVoucher.VoucherState.INITIATED }
                stateFlow.update {
                    it.copy(activeTicketVouchers = building, initiatedTicketVouchers = init)
                }
            }
        }
        // Set on failure too, so loaded can turn true after a failed load while the lists keep
        // their previous values.
        stateFlow.update { it.copy(activeLoaded = true) }
    }

    private suspend fun loadInactiveVouchers() {
        when (val result = inactiveVouchersAction.fetchItem()) {
            is Result.Failure -> {
                events.emit(result.error)
            }
            is Result.Success -> {
                stateFlow.update {
                    it.copy(inactiveTicketVouchers = result.value)
                }
            }
        }
        // As with the active load, this is set whether the fetch succeeded or failed.
        stateFlow.update { it.copy(inactiveLoaded = true) }
    }

    private suspend fun streamVouchers() {
        // Reload both voucher lists whenever the stream emits
        streamVouchersAction.toFlow(stateFlow.value.initiatedTicketVouchers)
            .debounce(750L)
            .collect {
                // Reloads run in a new coroutine, so collection keeps going during a reload;
                // debounce only passes an emission after 750 ms with no newer one, and the two
                // loads here run one after the other.
                coroutineScope.launch {
                    loadActiveVouchers()
                    loadInactiveVouchers()
                }
            }
    }

}

// The loaded list of a successful load.
private val <T> Result.Success<T>.value: T get() = data
