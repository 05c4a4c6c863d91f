/*
 * Keeps the state of a list of ticket vouchers and turns user actions into updates to that state
 * or into one-shot events. The voucher store feeds its lists and loading flag into a single state
 * holder, which starts as Failure and becomes Success on the store's first report. Actions emit
 * typed events on one shared flow, which is split by event type into the public flows. Renewal and
 * cancellation each follow the same steps: mark the voucher, post a message, run the action, post
 * any error, then restart the store. init starts the store and its collectors, and onCleared
 * disposes the store.
 */
package app.ticketing2

import androidx.lifecycle.viewModelScope
import api.KeyedFetcher
import app.balance.PaymentMethod
import app.cleanup.dispose
import app.flow.toLoggedStateFlow
import app.payment6.ContentRenderer
import app.payment6.RenewTicketingVoucherAction
import app.result.exceptionOrNull
import app.stateflow.toStateFlow
import app.text.TextRef
import app.voucher.UserTicketingVoucher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import paymentmethods.PaymentMethodsUseCase
import items.CallableTextItem
import ticketing.vouchers.TicketVouchersStore

class MyTicketsViewModel(
    private val userTicketingVouchersRepository: TicketVouchersStore,
    private val streamPaymentMethodsAction: PaymentMethodsUseCase,
    private val formatPaymentMethodAction: ContentRenderer,
    private val renewTicketingVoucherAction: RenewTicketingVoucherAction,
    private val cancelTicketingVoucherAction: KeyedFetcher,
) : TicketViewModel() {

    /**
     * Failure is only the starting value here, because the first state from the store replaces it
     * with Success. After that, the state goes back to Failure only if something else sets it.
     */
    private val _uiState = toLoggedStateFlow<MyTicketsState>(
        MyTicketsState.Failure,
        viewModelScope,
        "MyTickets"
    )

    override val scope: StateFlow<MyTicketsState> = _uiState

    // One-shot UI events, split by type into the flows below.
    private val events = MutableSharedFlow<Event>()

    /**
     * Each retry request becomes a Unit emission. There is no replay, so a request sent while
     * nothing collects is lost.
     */
    override val ticketsState = events
        .filterIsInstance<Event.GetTickets>()
        .map { }

    override val vouchersState = events
        .filterIsInstance<Event.PaymentConfig>()
        .map { it.items }

    override val paymentState = events
        .filterIsInstance<Event.Details>()
        .map { it.details }

    /**
     * Messages also reach items below, because a shared flow delivers each emission to every
     * collector.
     */
    override val statusState = events
        .filterIsInstance<Event.DisplayMessage>()
        .map { it.text }
        .toStateFlow(viewModelScope)

    /** The tickets list's state, as the tickets screen shows it. */
    val state: StateFlow<UiState> = _uiState
        .map { it.toUiState() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, _uiState.value.toUiState())

    /** The messages to show, each once. */
    val items: Flow<TextRef> get() = events.filterIsInstance<Event.DisplayMessage>().map { it.text }

    // Asks the screen to leave; no replay, like the events above.
    private val closeEvents = MutableSharedFlow<Unit>()

    /**
     * This has no replay, so a close request is seen only by collectors active when it is emitted.
     */
    val navigateBack: Flow<Unit> get() = closeEvents

    val paymentMethods: Flow<List<CallableTextItem>> get() = vouchersState

    val mobileTicket: Flow<UserTicketingVoucher.DisplayDetails.MobileDetails> get() = paymentState

    /** Back pressed: an open web page is closed first, otherwise the screen is left. */
    fun onClose() {
        // Example: Success with an open URL only sets webUrl to null and returns. Success with no
        // URL, or Failure, falls through and emits a close request.
        when (val currentValue = _uiState.value) {
            is MyTicketsState.Success -> if (currentValue.webUrl != null) {
                _uiState.value = currentValue.copy(webUrl = null)
                return
            }
            MyTicketsState.Failure -> {}
        }
        viewModelScope.launch { closeEvents.emit(Unit) }
    }

    /** Shows the voucher with [voucherId], if it is among the listed ones and its details can be shown. */
    fun onVoucherSelected(voucherId: String) {
        // Both lists are searched. A voucher with NotAvailableDetails is skipped here because
        // onVoucherUpdated throws for it, and an unknown id does nothing.
        val currentValue = _uiState.value as? MyTicketsState.Success ?: return
        (currentValue.activeTicketVouchers + currentValue.inactiveTicketVouchers)
            .firstOrNull { it.id == voucherId }
            ?.takeIf { it.displayDetails != UserTicketingVoucher.DisplayDetails.NotAvailableDetails }
            ?.let { onVoucherUpdated(it) }
    }

    init {
        // The store is started before its flows are collected, and the collectors stay running
        // until viewModelScope is cancelled.
        userTicketingVouchersRepository.start()
        observeVoucherStateChange()
    }

    private fun observeVoucherStateChange() {
        viewModelScope.launch {
            userTicketingVouchersRepository.state.collect {
                // The current value is read again on every store emission, so an open webUrl
                // survives list updates. loading is the inverse of the store's loaded flag.
                when (val currentValue = _uiState.value) {
                    is MyTicketsState.Success -> {
                        _uiState.value = currentValue.copy(
                            it.activeTicketVouchers,
                            it.inactiveTicketVouchers,
                            loading = !it.loaded
                        )
                    }
                    // On the first emission, Failure becomes Success with no web page open.
                    MyTicketsState.Failure -> _uiState.value = MyTicketsState.Success(
                        it.activeTicketVouchers,
                        it.inactiveTicketVouchers,
                        webUrl = null,
                        loading = !it.loaded
                    )
                }
            }
        }
        viewModelScope.launch {
            // Each store event is shown as a message.
            userTicketingVouchersRepository.events.collect {
                events.emit(Event.DisplayMessage(it))
            }
        }
    }


    /**
     * Retry first closes an open web page. Otherwise, in either state, it emits a GetTickets
     * request.
     */
    override fun onRetry() {
        when (val currentValue = _uiState.value) {
            is MyTicketsState.Success -> {
                if (currentValue.webUrl != null) {
                    _uiState.value = currentValue.copy(webUrl = null)
                } else {
                    viewModelScope.launch {
                        events.emit(Event.GetTickets)
                    }
                }
            }
            MyTicketsState.Failure -> viewModelScope.launch {
                events.emit(Event.GetTickets)
            }
        }
    }

    /**
     * In Failure this does nothing. In Success it sets loading at once and restarts the store, and
     * the collector above clears loading once the store reports loaded.
     */
    override fun onRefreshed() {
        when (val currentValue = _uiState.value) {
            is MyTicketsState.Success -> {
                _uiState.value = currentValue.copy(loading = true)
                userTicketingVouchersRepository.start()
            }
            MyTicketsState.Failure -> {

            }
        }
    }

    /**
     * Calling this in Failure throws, because dismissing needs a loaded list.
     */
    override fun onDismissed() {
        when (val currentValue = _uiState.value) {
            is MyTicketsState.Success -> {
                _uiState.value = currentValue.copy(webUrl = null)
            }
            MyTicketsState.Failure -> error("Unexpected state $currentValue")
        }
    }

    /**
     * Web details open the URL in place, and mobile details go out as a one-shot event.
     * NotAvailableDetails, or any call in Failure, throws.
     */
    override fun onVoucherUpdated(voucher: UserTicketingVoucher) {
        when (val currentValue = _uiState.value) {
            is MyTicketsState.Success -> {
                when (val details = voucher.displayDetails) {
                    is UserTicketingVoucher.DisplayDetails.WebDetails -> {
                        _uiState.value = currentValue.copy(webUrl = details.url)
                    }
                    UserTicketingVoucher.DisplayDetails.NotAvailableDetails -> {
                        error("Unexpected state $currentValue")
                    }
                    is UserTicketingVoucher.DisplayDetails.MobileDetails -> {
                        viewModelScope.launch {
                            events.emit(Event.Details(details))
                        }
                    }
                }
            }
            MyTicketsState.Failure -> error("Unexpected state $currentValue")
        }
    }

    /**
     * The renewal steps are a callback that runs only when a payment method item is picked. This
     * coroutine just fetches the items and emits them, even when the list is empty.
     */
    override fun loadPaymentMethods(voucherId: String) {
        viewModelScope.launch {
            val paymentItems = fetchVouchers { paymentMethod ->
                _uiState.value = when (val currentValue = _uiState.value) {
                    is MyTicketsState.Success ->
                        currentValue.copy(activeTicketVouchers = currentValue.activeTicketVouchers.map {
                            // The chosen voucher in the active list is shown as not renewable
                            // while the renewal runs. The store's next state after the refresh
                            // replaces the list.
                            if (it.id == voucherId) {
                                it.copy(renewable = false)
                            } else {
                                it
                            }
                        })
                    MyTicketsState.Failure -> currentValue
                }
                events.emit(Event.DisplayMessage(TextRef.ofResource(TicketMessages.renewing)))
                // On failure, the error's text is shown. The refresh below runs whether or not the
                // action succeeded.
                renewTicketingVoucherAction(voucherId, paymentMethod).exceptionOrNull()?.also {
                    events.emit(Event.DisplayMessage(it.text))
                }
                onRefreshed()
            }
            events.emit(Event.PaymentConfig(paymentItems))
        }
    }

    /**
     * Only the first emission of the payment methods stream is used, and each method becomes one
     * rendered item. The callback launches the handler in viewModelScope, so a click returns at
     * once and the work is cancelled with the view model.
     */
    private suspend fun fetchVouchers(onVoucherSelected: suspend (PaymentMethod) -> Unit): List<CallableTextItem> {
        val paymentMethods = streamPaymentMethodsAction().first().paymentMethods
        return paymentMethods.map {
            CallableTextItem(
                text = formatPaymentMethodAction.render(it), callback = {
                    viewModelScope.launch {
                        onVoucherSelected.invoke(it)
                    }
                }
            )
        }
    }

    /**
     * This follows the same steps as renewal, but starts right away without asking for a payment
     * method. The voucher is marked not renewable before the cancel call.
     */
    override fun cancelVoucher(voucherId: String) {
        viewModelScope.launch {
            _uiState.value = when (val currentValue = _uiState.value) {
                is MyTicketsState.Success ->
                    currentValue.copy(activeTicketVouchers = currentValue.activeTicketVouchers.map {
                        if (it.id == voucherId) {
                            it.copy(renewable = false)
                        } else {
                            it
                        }
                    })
                MyTicketsState.Failure -> currentValue
            }
            events.emit(Event.DisplayMessage(TextRef.ofResource(TicketMessages.cancelling)))
            cancelTicketingVoucherAction(voucherId).exceptionOrNull()?.also {
                events.emit(Event.DisplayMessage(it.text))
            }
            onRefreshed()
        }
    }

    /**
     * The store that init started is disposed after the superclass cleanup.
     */
    override fun onCleared() {
        super.onCleared()
        dispose(userTicketingVouchersRepository)
    }
}
