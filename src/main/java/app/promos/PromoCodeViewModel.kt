/*
 * Drives the promo code screen. On creation it loads the redeemed codes into the state flow.
 * Submitting a code first validates it locally, then redeems it remotely, and on success reloads
 * the codes. Screen data changes by copying the current _state value. Outcomes are emitted on
 * _redeemResult, from which redeemEvents (successes only) and validationStates (text and success
 * flag) are derived. A failed load reports through that event stream, while a failed redeem or
 * validation puts its message into the state's error.
 */
package app.promos

import androidx.lifecycle.viewModelScope
import app.contract.sharedIn
import app.flow.toLoggedStateFlow
import app.promo.redeem.PromoCodeRedeemUseCase
import app.promo.redeem.PromoCodeRemoteRedeemUseCase
import app.promo.redeem.PromoCodeValidator
import app.result.Result
import app.text.TextRef
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class PromoCodeViewModel(
  private val promoCodeRedeemAction: PromoCodeRemoteRedeemUseCase,
  private val promoCodeLoadAction: PromoCodeRedeemUseCase,
  private val getValidatedPromoCodeAction: PromoCodeValidator
) : PromoCodeViewModelBase() {

    override val state: StateFlow<RedeemState>
    private val _state: MutableStateFlow<RedeemState>
    /**
     * Created without replay or buffer: emit suspends until current subscribers take the event,
     * and an event emitted with no subscriber is dropped.
     */
    private val _redeemResult: MutableSharedFlow<RedeemEvent>

    override val redeemEvents: Flow<Unit>

    /*
     * Message text and success flag for each redeem event
     */
    override val validationStates: Flow<Pair<TextRef, Boolean>>

    init {
        val initialState = RedeemState()

        _state = initialState.toLoggedStateFlow(
            scope = viewModelScope,
            logTag = "PromoCode"
        )

        state = _state

        // Redeem events and the flows derived from them
        val redeemResultChannel = MutableSharedFlow<RedeemEvent>()
        _redeemResult = redeemResultChannel
        // Emits Unit once per successful redeem; error events are filtered out.
        redeemEvents = _redeemResult
            .filterIsInstance<RedeemEvent.Success>()
            .map { Unit }

        // Example: an Error event becomes its message paired with false, while Success becomes the
        // valid label paired with true.
        validationStates = _redeemResult
            .map { event ->
                val text = when (event) {
                    is RedeemEvent.Error -> event.message
                    RedeemEvent.Success -> TextRef.ofResource(resId = R.string.valid_label)
                }
                val isSuccess = event is RedeemEvent.Success
                text to isSuccess
            }
            .sharedIn(viewModelScope)

        // Must stay after every assignment above, because the load reads _state and may emit on
        // _redeemResult.
        loadPromoCode()
    }

    private fun loadPromoCode() {

        // Clears any old error and shows loading before the asynchronous load starts.
        _state.value = _state.value.copy(
            loading = true,
            error = null
        )

        viewModelScope.launch {
            val result = promoCodeLoadAction.load()

            when (result) {
                is Result.Success -> {
                    val newState = _state.value.copy(
                        loading = false,
                        redeemButtonText = TextRef.ofResource(
                            resId = R.string.redeem_button_label
                        ),
                        redeemedCodes = result.data.toSet()
                    )
                    _state.value = newState
                }

                is Result.Failure -> {
                    // The state error stays null here; the failure is shown through the emitted
                    // Error event instead.
                    val errorState = _state.value.copy(
                        loading = false,
                        error = null,
                        redeemButtonText = TextRef.ofResource(
                            resId = R.string.redeem_button_label
                        )
                    )
                    _state.value = errorState
                    _redeemResult.emit(RedeemEvent.Error(result.error.message))
                }
            }
        }
    }

    private fun redeemPromoCode(code: String) {
        // Shows the redeeming label while the remote call runs; the button label is reset when the
        // call finishes.
        _state.value = _state.value.copy(
            loading = true,
            redeemButtonText = TextRef.ofResource(
                resId = R.string.redeeming_promo_code
            ),
            error = null
        )

        viewModelScope.launch {
            val result = promoCodeRedeemAction.redeem(code)

            when (result) {
                is Result.Success -> {
                    // Emitted before the reload, so listeners see the success even if the reload
                    // fails; loadPromoCode then resets loading and the button label.
                    _redeemResult.emit(RedeemEvent.Success)
                    loadPromoCode()
                }

                is Result.Failure -> {
                    // The redeemed codes stay unchanged, and the message goes into the state
                    // error.
                    val failureState = _state.value.copy(
                        loading = false,
                        error = result.error.message,
                        redeemButtonText = TextRef.ofResource(
                            resId = R.string.redeem_button_label
                        )
                    )
                    _state.value = failureState
                }
            }
        }
    }

    override fun dismissLoading() {
        // Only the error is cleared; the loading flag is left as it is.
        _state.value = _state.value.copy(error = null)
    }

    override fun submitPromoCode(promoCode: PromoCode) {
        // A code that fails validation is never sent for redemption. On success, the validated
        // string from result.data is redeemed, not promoCode.code.
        when (val result = getValidatedPromoCodeAction.validate(promoCode)) {
            is Result.Failure -> {
                _state.value = _state.value.copy(
                    error = result.error
                )
            }
            is Result.Success -> {
                redeemPromoCode(result.data)
            }
        }
    }
}
