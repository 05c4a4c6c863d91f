/*
 * Loads initial tipping data once at construction into a nullable form state and maps that state
 * into the screen state the UI observes. Tab selection, custom amount entry and payment
 * confirmation each rewrite the form state inside viewModelScope. Load and purchase failures go
 * out on a shared event flow as error messages, and a successful purchase goes out as a completion
 * event. Until loading succeeds, the form state is null, the screen stays Initial and
 * confirmPayment does nothing.
 */
package tipping

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.toLoggedStateFlow
import app.balance.Money
import app.balance.PaymentMethod
import app.result.Result
import app.ride.view.StringIds
import app.payment6.FormatMoneyAction
import app.payment6.PurchaseTipAction
import app.text.TextRef
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tipping2.LoadInitialTippingDataAction

class TippingViewModel(
    private val formatMoneyAction: FormatMoneyAction,
    loadInitialTippingDataAction: LoadInitialTippingDataAction,
    private val purchaseTipAction: PurchaseTipAction,

    ) : TippingActions, ViewModel() {
    /**
     * Created with default settings, so it has no replay: an event emitted while nothing collects
     * paymentResults or completionEvents is not delivered later.
     */
    private val events = MutableSharedFlow<LogoutListener>()
    /**
     * Null means the data has not loaded yet or failed to load.
     */
    private val state = toLoggedStateFlow<TipFormState?>(null, viewModelScope, "TippingDialog")

    init {
        viewModelScope.launch {
            val d = loadInitialTippingDataAction()
            val data = when (d) {
                is Result.Success -> d.data
                is Result.Failure -> {
                    // On failure the error message is emitted and the state stays null, so the
                    // screen never leaves Initial.
                    events.emit(LogoutListener.Error(d.error.message))
                    null
                }
            }
            state.value = data?.toTippingState()
        }
    }

    /**
     * Eager sharing starts collecting at creation; null form states are filtered out, so Initial
     * holds until loading produces a state.
     */
    override val screenState: StateFlow<TipScreenState> =
        state.map { s -> s?.let { buildScreenState(it) } }
            .filterNotNull()
            .stateIn(viewModelScope, SharingStarted.Eagerly, TipScreenState.Initial)
    /**
     * Both public streams come from the one events flow, split by event subtype.
     */
    override val paymentResults = events.filterIsInstance<LogoutListener.Error>().map { it.message }
    override val completionEvents = events.filterIsInstance<LogoutListener.Done>().map {}

    /**
     * The pay button is enabled only while the amount is valid and no purchase is running, so it
     * stays disabled during confirmPayment.
     */
    private fun buildScreenState(s: TipFormState): TipScreenState =
        TipScreenState.Ready(
            isProcessing = s.isProcessing,
            // formatted amount to pay and whether the pay button is enabled
            paymentBoxState = Pair(
                formatMoneyAction.formatMoney(selectedAmount(s)),
                isAmountValid(s) && !s.isProcessing
            ),
            fixedTipValue = s.fixedTipValueButtonSelected,
            customMinValue = TextRef.ofResource(
                StringIds.label_zeta,
                formatMoneyAction.formatMoney(s.customMinAmount)
            ),
            customInputTipAmountErrorStatus = s.customInputTipAmountErrorStatus?.let {
                TextRef.ofResource(it.titleRes, formatMoneyAction.formatMoney(it.amount))
            },
            customTipValue = if (s.customInputClear) null else formatMoneyAction.formatMoney(s.customTipAmount),
            customInputClear = s.customInputClear,
            tipButtons = listOf(
                TipButtonType.First to formatMoneyAction.formatMoney(s.firstButtonValue),
                TipButtonType.Second to formatMoneyAction.formatMoney(s.secondButtonValue),
                TipButtonType.Third to formatMoneyAction.formatMoney(s.thirdButtonValue),
            ),
        )

    override fun confirmPayment(paymentMethod: PaymentMethod, rideId: String) {
        // The snapshot taken here fixes the amount charged, even if the state changes while the
        // purchase runs.
        val s = state.value ?: return
        // A custom tip below the minimum is silently rejected, for example a custom 3 against a
        // minimum of 5.
        if (s.fixedTipValueButtonSelected == TipButtonType.Custom &&
            s.customTipAmount.amount < s.customMinAmount.amount
        ) return
        viewModelScope.launch {
            state.update { it?.copy(isProcessing = true) }
            events.emit(
                when (val r = purchaseTipAction(rideId, selectedAmount(s).amount, paymentMethod)) {
                    is Result.Success -> LogoutListener.Done
                    is Result.Failure -> LogoutListener.Error(r.error.message)
                }
            )
            // Both Result branches end here, so the processing flag is cleared after success and
            // after failure alike.
            state.update { it?.copy(isProcessing = false) }
        }
    }

    override fun dismissLoading() {
        viewModelScope.launch {
            // Only the clear flag is reset here; the amount and the selected tab are kept.
            state.update { it?.copy(customInputClear = false) }
        }
    }

    override fun selectTab(which: TipButtonType) {
        viewModelScope.launch {
            // Switching tabs zeroes the custom amount in its existing currency and clears its
            // error, and the clear flag makes customTipValue render as null.
            state.update {
                it?.copy(
                    fixedTipValueButtonSelected = which,
                    customInputClear = true,
                    customInputTipAmountErrorStatus = null,
                    customTipAmount = Money(0, it.customTipAmount.currency),
                )
            }
        }
    }

    override fun onAmountEntered(input: String) {
        // Input that is not an integer, such as an empty string or "12a", causes no update; "7"
        // selects Custom with an amount of 7 in the current currency.
        input.toIntOrNull()?.let { amount ->
            viewModelScope.launch {
                state.update { s ->
                    s?.copy(
                        fixedTipValueButtonSelected = TipButtonType.Custom,
                        customInputClear = false,
                        customTipAmount = Money(amount, s.customTipAmount.currency),
                        customInputTipAmountErrorStatus = limitFor(s, amount),
                    )
                }
            }
        }
    }
}
