/*
 * Drives a payments screen. It holds a CheckoutState that starts as Loading, fills it once from an
 * initial-data call, then keeps the added payment methods in step with a stream, and maps every
 * state to a ViewState for the UI. Credits, discounts and removal each run one call in
 * viewModelScope, then either patch the Ready state or emit an error text on the events flow. The
 * selection-mode methods only switch which picker is shown. Order matters: the stream is collected
 * only after the initial load has returned.
 */
package app.ui.event

import androidx.lifecycle.viewModelScope
import app.flow.toLoggedStateFlow
import app.flow.wrapFlow
import app.payment4.PaymentMethodFetcher
import app.payment4.PaymentMethodLoader
import app.payment4.PaymentMethodSaver
import app.payment6.FormatMoneyAction
import app.payment6.RemovePaymentMethodAction
import app.payment6.StreamSupplier
import app.result.Result
import app.sharing.asHarmonySharedFlow
import app.text.TextRef
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PaymentMethodsViewModel(
    private val getInitialDataAction: PaymentMethodSaver,
    private val removePaymentMethodAction: RemovePaymentMethodAction,
    private val streamPaymentMethodsAction: StreamSupplier,
    private val getCreditsBalanceAction: PaymentMethodFetcher,
    private val getFormattedMyLanroDexAction: PaymentMethodLoader,
    formatMoneyAction: FormatMoneyAction
) : EditNameHostViewModel() {

    /**
     * Internal state that every method writes. Only the mapped state below is exposed.
     */
    private val _state =
        toLoggedStateFlow<CheckoutState>(CheckoutState.Loading, viewModelScope, "Payments")
    /**
     * Started eagerly so it holds a value before anyone collects. Its seed is the Loading state
     * mapped the same way, so readers never see an unmapped value.
     */
    override val state: StateFlow<ViewState> =
        _state.map { it.toUiModel(formatMoneyAction) }.stateIn(
            viewModelScope, SharingStarted.Eagerly, _state.value.toUiModel(formatMoneyAction)
        )

    /**
     * Has no replay and no buffer. A message emitted while nothing collects is dropped, and emit
     * suspends while collectors are busy. That is why every emit runs inside a coroutine.
     */
    private val _events = MutableSharedFlow<TextRef>()
    override val events: Flow<TextRef> = _events.asHarmonySharedFlow(viewModelScope)

    init {
        viewModelScope.launch {
            loadInitialData()
            // Streaming starts once the initial load has finished, so its first list lands on Ready.
            streamPaymentMethods()
        }
    }

    private suspend fun loadInitialData() {
        // On failure no Ready state is ever created. Later stream lists and the credit or discount
        // results then have nothing to patch.
        when (val result = getInitialDataAction()) {
            is Result.Success -> {
                val initialData = result.data
                _state.value = CheckoutState.Ready(
                    availablePaymentMethods = initialData.availablePaymentMethods,
                    creditsData = initialData.creditsData,
                    passes = initialData.passes,
                    selvaTecAccount = initialData.selvaTecAccount,
                    addedPaymentMethods = initialData.initialPaymentMethods,
                    selectionMode = null
                )
            }
            is Result.Failure -> {
                _state.value = CheckoutState.Failed
                _events.emit(result.error.message)
            }
        }
    }

    /**
     * distinctUntilChanged skips a list equal to the previous one. collectLatest cancels an
     * unfinished block when a newer list arrives. Lists that arrive while the state is Loading or
     * Failed are discarded, not kept for later.
     */
    private suspend fun streamPaymentMethods() {
        streamPaymentMethodsAction()
            .wrapFlow()
            .distinctUntilChanged()
            .collectLatest { merchants ->
                val value = _state.value
                _state.value = if (value is CheckoutState.Ready) {
                    value.copy(addedPaymentMethods = merchants)
                } else {
                    value
                }
            }
    }

    override fun loadCredits() {
        viewModelScope.launch {
            when (val result = getCreditsBalanceAction()) {
                is Result.Success -> {
                    val balance = result.data
                    // The balance only patches existing credits data. If creditsData is null it
                    // stays null, and no event reports that.
                    _state.update { state ->
                        when (state) {
                            is CheckoutState.Ready ->
                                state.copy(creditsData = state.creditsData?.copy(balance = balance.money))
                            CheckoutState.Failed, CheckoutState.Loading -> state
                        }
                    }
                }
                is Result.Failure -> _events.emit(result.error.message)
            }
        }
    }

    override fun loadDiscounts() {
        viewModelScope.launch {
            when (val result = getFormattedMyLanroDexAction()) {
                is Result.Success -> {
                    val passes = result.data
                    // Applied only in Ready. A result that arrives during Loading or after Failed
                    // is dropped silently.
                    _state.update { state ->
                        when (state) {
                            is CheckoutState.Ready -> state.copy(passes = passes)
                            CheckoutState.Failed, CheckoutState.Loading -> state
                        }
                    }
                }
                is Result.Failure -> _events.emit(result.error.message)
            }
        }
    }

    /**
     * Throws from inside update, so the state is left unchanged and the exception reaches the
     * caller.
     */
    override fun showCreditOptions() {
        _state.update { state ->
            if (state !is CheckoutState.Ready) {
                throw IllegalStateException("Cannot show credit options when not in Ready state")
            }
            state.copy(selectionMode = CheckoutState.PaymentSelectionMode.CreditOptions)
        }
    }

    /**
     * Unlike the two show methods, this does nothing outside Ready instead of throwing.
     */
    override fun clearSelection() {
        _state.update { state ->
            if (state is CheckoutState.Ready) state.copy(selectionMode = null) else state
        }
    }

    override fun showPaymentMethods() {
        _state.update { state ->
            if (state !is CheckoutState.Ready) {
                throw IllegalStateException("Cannot show payment methods when not in Ready state")
            }
            state.copy(selectionMode = CheckoutState.PaymentSelectionMode.PaymentMethods)
        }
    }

    /**
     * The list is not edited here. addedPaymentMethods changes only through the stream collector,
     * so this method just reports the outcome as an event.
     */
    override fun removePaymentMethod(id: String) {
        viewModelScope.launch {
            when (val result = removePaymentMethodAction(id)) {
                is Result.Success ->
                    _events.emit(TextRef.ofResource(RideState.paymentMethodRemovedMessage))
                is Result.Failure -> _events.emit(result.error.message)
            }
        }
    }
}
